/*
 * Fills a list of 20 themed rows, each bound with the same fixed name text and the portrait
 * placeholder image. onCreateViewHolder inflates row_favorite under either the kids or the adults
 * style, chosen by the kids flag passed to the constructor. onBindViewHolder hands every position
 * to populateMultipleItemsLayout without reading any list data.
 */
package rw.afrikastream.afrikastream.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.models.KidsCatalogRow;
import rw.afrikastream.afrikastream.util.GlideApp;

public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<KidsCatalogRow> categories;
    private Context context;
    boolean kids;
    private final int padding_12dp;

    public FavoritesAdapter(Context context, boolean kids) {
        this.context = context.getApplicationContext();
        this.kids = kids;
        // Converted to pixels once here, since setPadding takes pixel values.
        this.padding_12dp = context.getResources().getDimensionPixelSize(R.dimen.home_duration_text_view_padding_12dp);
    }

    private void populateMultipleItemsLayout(final MultipleItemsLayoutHolder holder, final int position) {
        holder.nameView.setText("Molang");
        // The same padding is applied to all four sides of the name.
        holder.nameView.setPadding(padding_12dp, padding_12dp, padding_12dp, padding_12dp);
        holder.nameView.setVisibility(View.VISIBLE);

        GlideApp.with(context)
                .load(R.drawable.content_portrait_placeholder)
                .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        // The count is constant, so exactly 20 rows are bound.
        return 20;
    }

    @Override
    public void onBindViewHolder(@NonNull
                                         RecyclerView.ViewHolder holder, int position) {
        populateMultipleItemsLayout((MultipleItemsLayoutHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull
                                                              ViewGroup parent, int viewType) {
        // Wrapping the parent's context and cloning the inflater makes the row's theme attributes
        // resolve against the kids or adults style without changing the parent's theme.
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(parent.getContext(), kids ? R.style.AppKidsTheme : R.style.AppAdultsTheme);
        View view = LayoutInflater.from(parent.getContext()).cloneInContext(themeWrapper).inflate(R.layout.row_favorite, parent, false);
        return new MultipleItemsLayoutHolder(view);
    }


    public class MultipleItemsLayoutHolder extends RecyclerView.ViewHolder {

        protected TextView nameView;
        protected ImageView imageView;

        public MultipleItemsLayoutHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(com.afrikastream.mtnrw.R.id.content_name);
            TextView yearView = itemView.findViewById(R.id.content_year);
            this.imageView = itemView.findViewById(com.afrikastream.mtnrw.R.id.content_thumbnail);
        }
    }
}
