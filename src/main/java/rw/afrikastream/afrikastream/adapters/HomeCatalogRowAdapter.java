/*
 * Feeds the home screen's vertical list of catalog rows. Each row is drawn as one of three
 * layouts, chosen from the row's type string: a horizontal strip of content cards, a single
 * category cover, or two category covers side by side. getItemViewType maps the type string to an
 * int, onCreateViewHolder inflates the matching layout under the kids or adults theme, and
 * onBindViewHolder casts the holder back and fills it from the row at that position. Taps on
 * titles, covers and the more button reach the row listener as category clicks, while taps on
 * cards inside a strip come back through onContentClick. The row list is the caller's own list,
 * which addCurrentlyWatching edits in place.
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
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.bisonabiso.widget.HorizontalSpaceMarginItemDecoration;
import rw.afrikastream.afrikastream.models.Content;
import rw.afrikastream.afrikastream.models.ContentCategory;
import rw.afrikastream.afrikastream.models.HomeCatalogRow;

public class HomeCatalogRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ContentAdapter.onContentClickListener {


    /**
     * String values a row's getType() may hold; getItemViewType maps each one to one of the int
     * view types below.
     */
    private static final String TYPE_MULTIPLE_ITEMS = "multiple_items";
    private static final String TYPE_ONE_ITEM = "one_item";
    private static final String TYPE_TWO_ITEMS = "two_items";
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. Any other type string gives -1, which onCreateViewHolder rejects by
     * throwing.
     */
    private static final int MULTIPLE_ITEMS = 1;
    private static final int ONE_ITEM = 2;
    private static final int TWO_ITEMS = 3;
    /**
     * Index in the row list where addCurrentlyWatching puts or replaces the currently-watching
     * row.
     */
    private static final int CURRENTLY_WATCHING_POSITION = 3;
    private Context context;
    private ArrayList<HomeCatalogRow> categories;
    private onRowClickListener listener;
    /**
     * Picks the theme that rows are inflated with: the kids theme when true, the adults theme when
     * false.
     */
    private boolean isKidsMode;

    public HomeCatalogRowAdapter(Context context, ArrayList<HomeCatalogRow> categories, boolean isKidsMode, onRowClickListener listener) {
        // The application context is kept for Glide, resources and the inner layout managers;
        // theming for inflation comes from the parent's context in onCreateViewHolder instead.
        this.context = context.getApplicationContext();
        this.categories = categories;
        this.isKidsMode = isKidsMode;
        this.listener = listener;
    }


    /**
     * A new ContentAdapter is built on each bind. The category type decides which list it
     * receives, and an unmatched type leaves it empty. The container only gets an adapter and
     * layout settings when the category has items; otherwise its adapter is cleared.
     */
    private void populateMultipleItemsLayout(MultipleItemsLayoutHolder holder, int position) {
        final ContentCategory default_category = categories.get(position).getDefault_category();
        final ContentAdapter contentAdapter = new ContentAdapter(context, default_category, false, this);

        holder.groupTitle.setText(categories.get(position).getName());
        // The row title and the more button both open the row's default category.
        holder.groupTitle.setOnClickListener(view -> listener.onCategoryClick(default_category));
        holder.moreButton.setOnClickListener(view -> listener.onCategoryClick(default_category));
        // Sets the card layout that the inner adapter inflates for each item.
        contentAdapter.setAdapterViewId(R.layout.multiple_items_row_content);
        if (default_category.hasItems()) {
            // A switch on a String compares with equals, so the category type must match these
            // spellings exactly, case included.
            switch (default_category.getCategory_type()) {
                case "Video":
                    contentAdapter.addVideos(default_category.getVideos());
                    break;
                case "LiveStream":
                    contentAdapter.addLiveStreams(default_category.getLive_streams());
                    break;
                case "Season":
                    contentAdapter.addSeasons(default_category.getSeasons());
                    break;
                case "CurrentlyWatching":
                    contentAdapter.addCurrentlyWatchingVideos(default_category.getCurrently_watchings());
                    break;
                case "Mixed":
                    contentAdapter.addMixedContents(default_category.getMixed_contents());
                    break;
            }

            holder.itemsContainer.setAdapter(contentAdapter);
            // A new horizontal layout manager is set on each bind, replacing the one left by
            // whatever row this recycled holder showed before.
            holder.itemsContainer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            HorizontalSpaceMarginItemDecoration innerDecoration =
                    new HorizontalSpaceMarginItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.multiple_items_row_content_start),
                            context.getResources().getDimensionPixelSize(R.dimen.multiple_items_row_content_end),
                            context.getResources().getDimensionPixelSize(R.dimen.multiple_items_row_content_internal));
            // Holders are recycled and bound many times, so the margins are added only once;
            // otherwise each bind would stack another set.
            if (holder.itemsContainer.getItemDecorationCount() == 0) {
                holder.itemsContainer.addItemDecoration(innerDecoration);
            }
            // Item sizes are not cached, so cards are measured again on each layout.
            holder.itemsContainer.getLayoutManager().setMeasurementCacheEnabled(false);
            // Tells RecyclerView that the container's size does not change when its contents
            // change, so it can skip relayout of the container itself.
            holder.itemsContainer.setHasFixedSize(true);
        } else {
            holder.itemsContainer.setAdapter(null);
        }

        // Taps on the container outside any card also open the row's default category.
        holder.itemsContainer.setOnClickListener(view -> listener.onCategoryClick(default_category));
    }

    /**
     * Shows the row's default category as one cover, with the category name under it and the row
     * name as the heading. Glide shows the placeholder until the cover loads, and tapping the
     * cover opens that category.
     */
    private void populateOneItemLayout(OneItemLayoutHolder holder, int position) {
        final ContentCategory default_category = categories.get(position).getDefault_category();

        holder.itemTitle.setText(default_category.getName());
        holder.groupTitle.setText(categories.get(position).getName());
        Glide.with(context).
                load(default_category.getCover())
                .apply(new RequestOptions().placeholder(R.drawable.content_preview_placeholder)).into(holder.itemImage);
        holder.itemImage.setOnClickListener(view -> listener.onCategoryClick(default_category));
    }

    /**
     * Works like the one-item layout but for the row's default and second categories; each cover
     * loads on its own and opens its own category.
     */
    private void populateTwoItemsLayout(TwoItemsLayoutHolder holder, int position) {
        final ContentCategory default_category = categories.get(position).getDefault_category();
        final ContentCategory second_category = categories.get(position).getSecond_category();

        Glide.with(context).
                load(categories.get(position).getDefault_category().getCover())
                .apply(new RequestOptions().placeholder(R.drawable.content_preview_placeholder)).into(holder.itemOneImage);
        Glide.with(context).
                load(categories.get(position).getSecond_category().getCover())
                .apply(new RequestOptions().placeholder(R.drawable.content_preview_placeholder)).into(holder.itemTwoImage);
        holder.itemOneTitle.setText(categories.get(position).getDefault_category().getName());
        holder.itemTwoTitle.setText(categories.get(position).getSecond_category().getName());
        holder.groupTitle.setText(categories.get(position).getName());

        holder.itemOneImage.setOnClickListener(view -> listener.onCategoryClick(default_category));
        holder.itemTwoImage.setOnClickListener(view -> listener.onCategoryClick(second_category));
    }

    /**
     * Puts the currently-watching row at index 3. If the row already there has category type
     * CurrentlyWatching, it is replaced and rebound. Otherwise the new row is inserted: with rows
     * A,B,C,D,E, inserting W gives A,B,C,W,D,E. A null row, or one whose default category has no
     * items, changes nothing. The list needs at least four rows, because index 3 is read first.
     */
    public void addCurrentlyWatching(HomeCatalogRow currentlyWatchingRow) {
        if (currentlyWatchingRow != null && currentlyWatchingRow.getDefault_category().hasItems()) {
            if (categories.get(CURRENTLY_WATCHING_POSITION).getDefault_category().getCategory_type().equals("CurrentlyWatching")) {
                categories.set(CURRENTLY_WATCHING_POSITION, currentlyWatchingRow);
                notifyItemChanged(CURRENTLY_WATCHING_POSITION);
            } else {
                categories.add(CURRENTLY_WATCHING_POSITION, currentlyWatchingRow);
                // Notifying an insert rather than a full change lets RecyclerView shift the later
                // rows without rebinding the whole list.
                notifyItemInserted(CURRENTLY_WATCHING_POSITION);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Switching on a String throws if getType() returns null.
        switch (categories.get(position).getType()) {
            case TYPE_MULTIPLE_ITEMS:
                return MULTIPLE_ITEMS;
            case TYPE_ONE_ITEM:
                return ONE_ITEM;
            case TYPE_TWO_ITEMS:
                return TWO_ITEMS;
            default:
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's view type was fixed when it was created, so each cast matches the holder
        // class built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case MULTIPLE_ITEMS:
                populateMultipleItemsLayout((MultipleItemsLayoutHolder) holder, position);
                break;
            case ONE_ITEM:
                populateOneItemLayout((OneItemLayoutHolder) holder, position);
                break;
            case TWO_ITEMS:
                populateTwoItemsLayout((TwoItemsLayoutHolder) holder, position);
                break;
        }
    }

    @Override
    public void onContentClick(Content content, ContentCategory category) {
        listener.onContentClick(content, category);
    }

    @Override
    public void onContentOptions(Content content, MenuItem menuItem) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MULTIPLE_ITEMS) {
            // Each layout is inflated by a cloned inflater whose context is wrapped in the chosen
            // theme, so theme attributes in the row layout resolve for kids or adults mode.
            ContextThemeWrapper contextWrapper = new ContextThemeWrapper(parent.getContext(),
                    !isKidsMode ? R.style.AppAdultsTheme : R.style.AppKidsTheme);
            View row = LayoutInflater.from(parent.getContext()).cloneInContext(contextWrapper)
                    .inflate(R.layout.multiple_items_row, parent, false);
            return new MultipleItemsLayoutHolder(row);
        }
        if (viewType == ONE_ITEM) {
            ContextThemeWrapper contextWrapper = new ContextThemeWrapper(parent.getContext(),
                    !isKidsMode ? R.style.AppAdultsTheme : R.style.AppKidsTheme);
            View row = LayoutInflater.from(parent.getContext()).cloneInContext(contextWrapper)
                    .inflate(R.layout.one_item_layout, parent, false);
            return new OneItemLayoutHolder(row);
        }
        if (viewType == TWO_ITEMS) {
            ContextThemeWrapper contextWrapper = new ContextThemeWrapper(parent.getContext(),
                    !isKidsMode ? R.style.AppAdultsTheme : R.style.AppKidsTheme);
            View row = LayoutInflater.from(parent.getContext()).cloneInContext(contextWrapper)
                    .inflate(R.layout.two_items_row, parent, false);
            return new TwoItemsLayoutHolder(row);
        }
        // Reached for any view type other than the three known ones, including the -1 that
        // getItemViewType gives for an unknown type string.
        throw new RuntimeException("The type has to be ONE or TWO");
    }

    /**
     * Receives taps from rows: card taps inside strips, and category taps on titles, covers, more
     * buttons and containers.
     */
    public interface onRowClickListener {
        void onContentClick(Content content, ContentCategory category);

        void onCategoryClick(ContentCategory contentCategory);
    }


    /**
     * Like the other holders, looks up its views once at creation so that binds don't repeat
     * findViewById.
     */
    public class TwoItemsLayoutHolder extends RecyclerView.ViewHolder {

        protected TextView groupTitle;
        protected ImageView itemOneImage;
        protected ImageView itemTwoImage;
        protected TextView itemOneTitle;
        protected TextView itemTwoTitle;

        public TwoItemsLayoutHolder(View itemView) {
            super(itemView);
            itemOneImage = itemView.findViewById(com.afrikastream.mtnrw.R.id.item_one_image);
            itemTwoImage = itemView.findViewById(com.afrikastream.mtnrw.R.id.item_two_image);
            itemOneTitle = itemView.findViewById(com.afrikastream.mtnrw.R.id.item_one_title);
            itemTwoTitle = itemView.findViewById(com.afrikastream.mtnrw.R.id.item_two_title);
            groupTitle = itemView.findViewById(com.afrikastream.mtnrw.R.id.group_title);
        }
    }

    public class OneItemLayoutHolder extends RecyclerView.ViewHolder {

        protected TextView groupTitle;
        protected ImageView itemImage;
        protected TextView itemTitle;

        public OneItemLayoutHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(com.afrikastream.mtnrw.R.id.item_image);
            itemTitle = itemView.findViewById(com.afrikastream.mtnrw.R.id.item_title);
            groupTitle = itemView.findViewById(com.afrikastream.mtnrw.R.id.group_title);
        }
    }

    /**
     * Holds the row title, the more button and the nested horizontal RecyclerView that gets a new
     * ContentAdapter on each bind.
     */
    public class MultipleItemsLayoutHolder extends RecyclerView.ViewHolder {

        protected TextView groupTitle;
        ImageView moreButton;
        protected RecyclerView itemsContainer;

        public MultipleItemsLayoutHolder(View itemView) {
            super(itemView);
            groupTitle = itemView.findViewById(com.afrikastream.mtnrw.R.id.group_title);
            moreButton = itemView.findViewById(com.afrikastream.mtnrw.R.id.more_button);
            itemsContainer = itemView.findViewById(com.afrikastream.mtnrw.R.id.multiple_items_container);
        }
    }
}
