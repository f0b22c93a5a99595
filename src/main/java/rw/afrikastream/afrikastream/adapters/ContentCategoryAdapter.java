/*
 * Lists content categories in one of two modes chosen by layoutId. The default
 * content_category_simple shows a thumbnail loaded with Glide that opens the category.
 * content_category_with_items shows a title, a "more" link and a nested horizontal ContentAdapter
 * of the category's items. The adapter also acts as the nested adapters' click listener and passes
 * item taps to its own listener along with the category. onCreateViewHolder and onBindViewHolder
 * both read layoutId, so setLayoutId has to be called before rows are created.
 */
package rw.afrikastream.afrikastream.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.models.Content;
import rw.afrikastream.afrikastream.models.ContentCategory;

public class ContentCategoryAdapter extends RecyclerView.Adapter<ContentCategoryAdapter.ItemRowHolder> implements ContentAdapter.onContentClickListener {

    private static final String TAG = "FeaturedCategoryAdapter";
    private ArrayList<ContentCategory> categories;
    private Context context;
    private onClickListener listener;
    private int layoutId;

    public ContentCategoryAdapter(Context context, ArrayList<ContentCategory> categories, onClickListener listener) {
        this.categories = categories;
        this.context = context.getApplicationContext();
        this.listener = listener;
        layoutId = R.layout.content_category_simple;
    }

    @Override
    public int getItemCount() {
        // A null category list is treated as empty rather than failing.
        if (categories != null)
            return categories.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int p) {
        final ContentCategory category = categories.get(p);
        holder.titleView.setText(category.getName());
        // This check must match the layout that onCreateViewHolder inflated, because each branch
        // uses only the views belonging to its mode.
        if (layoutId == R.layout.content_category_with_items) {
            if (category.hasItems()) {
                holder.moreView.setText(context.getString(R.string.category_more));
                holder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCategoryClick(category);
                    }
                });

                // A fresh nested adapter is built on every bind. Passing this adapter as the
                // listener sends item taps back through onContentClick.
                ContentAdapter contentAdapter = new ContentAdapter(context, category, false, ContentCategoryAdapter.this);
                // Switching on a String throws if the category type is null. Any type other than
                // the three listed leaves the nested list empty.
                switch (category.getCategory_type()) {
                    case "Video":
                        contentAdapter.addVideos(category.getVideos());
                        break;
                    case "LiveStream":
                        contentAdapter.addLiveStreams(category.getLive_streams());
                        break;
                    case "Season":
                        contentAdapter.addSeasons(category.getSeasons());
                        break;
                    default:
                        break;
                }
                holder.contentsList.setAdapter(contentAdapter);
                holder.contentsList.setHasFixedSize(true);
                // The nested list scrolls horizontally, one row per category.
                holder.contentsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            } else {
                // Clears the listener and adapter left over from a recycled row that showed a
                // category with items.
                holder.moreView.setOnClickListener(null);
                holder.contentsList.setAdapter(null);
            }
        } else {
            // The placeholder is shown until the thumbnail loads, or if it fails to load.
            Glide.with(context)
                    .load(category.getThumbnail())
                    .apply(new RequestOptions().placeholder(R.drawable.content_preview_placeholder))
                    .into(holder.thumbnailView);
            holder.thumbnailView.setOnClickListener(view -> listener.onCategoryClick(category));
        }
    }

    @Override
    public void onContentClick(Content content, ContentCategory category) {
        listener.onContentClick(content, category);
    }

    @Override
    public void onContentOptions(Content content, MenuItem item) {

    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView titleView;
        protected TextView moreView;
        protected RecyclerView contentsList;
        protected ImageView thumbnailView;

        public ItemRowHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.category_title);
            this.contentsList = itemView.findViewById(R.id.contentsListing);
            this.moreView = itemView.findViewById(R.id.category_more);
            this.thumbnailView = itemView.findViewById(R.id.category_thumbnail);
        }
    }

    @NonNull
    @Override
    public ItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new ItemRowHolder(v);
    }

    /**
     * Existing holders were inflated with the earlier layout, so set this before the list creates
     * any rows.
     */
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public interface onClickListener {
        void onCategoryClick(ContentCategory category);

        void onContentClick(Content content, ContentCategory category);
    }

}
