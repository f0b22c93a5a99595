/*
 * Turns a list of catalog rows into a vertical list in which each row is drawn in one of four
 * layouts, chosen from the row's type string. getItemViewType maps that string to a view type.
 * onCreateViewHolder inflates the matching layout under a kids or adults theme, and
 * onBindViewHolder hands the holder to the populate method for that layout. The populate methods
 * fill in images through Glide and wire taps to the row listener, passing either a content
 * category or a single content item. For multiple-item rows, a nested ContentAdapter reports item
 * taps back through this adapter, which forwards them to the same row listener. setData swaps the
 * whole row list and lets DiffUtil animate the changes.
 */
package rw.afrikastream.afrikastream.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.bisonabiso.widget.HorizontalSpaceMarginItemDecoration;
import rw.afrikastream.afrikastream.models.CategoryRow;
import rw.afrikastream.afrikastream.models.Content;
import rw.afrikastream.afrikastream.models.ContentCategory;
import rw.afrikastream.afrikastream.models.ContentRow;
import rw.afrikastream.afrikastream.models.KidsCatalogRow;

/**
 * Bridges two listeners: it implements ContentAdapter's click callback so nested horizontal lists
 * can report taps, and it forwards them to the onRowClickListener given at construction.
 */
public class KidsCatalogRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ContentAdapter.onContentClickListener {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; each pairs with the type string of the same name below.
     */
    private static final int MULTIPLE_ITEMS = 1,
            ONE_ITEM = 2,
            TWO_ITEMS =3,
            ONE_FEATURED=4;
    /**
     * Values expected in KidsCatalogRow.getType(); matched with String equality by the switch in
     * getItemViewType.
     */
    private static final String TYPE_MULTIPLE_ITEMS="multiple",
            TYPE_ONE_ITEM="one"
            , TYPE_ONE_FEATURED="one_featured"
            , TYPE_TWO_ITEMS="two";
    private static final int CURRENTLY_WATCHING_POSITION = 3;
    private Context context;
    /**
     * Held by reference, not copied: setData clears and refills this same list, so the list the
     * caller passed in changes along with the adapter.
     */
    private ArrayList<KidsCatalogRow> categories;
    private onRowClickListener listener;
    private boolean isKidsMode;
    private final Gson gson;

    /**
     * Keeps the application context, so every Glide.with(context) call below ties image loads to
     * the application lifecycle rather than to a screen.
     */
    public KidsCatalogRowAdapter(Context context, ArrayList<KidsCatalogRow> categories, boolean isKidsMode, onRowClickListener listener) {
        this.context = context.getApplicationContext();
        this.categories = categories;
        this.isKidsMode = isKidsMode;
        this.listener = listener;
        this.gson = new Gson();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Kids theme is the default; each branch below switches to the adults theme only when
        // isKidsMode is false.
        int theme = R.style.AppKidsTheme;

        // View types come from getItemViewType, so an unrecognised row type reaches here as -1 and
        // falls to the final else, which throws.
        if(viewType == MULTIPLE_ITEMS){
            // switch between modes
            if(!isKidsMode){
                theme = R.style.AppAdultsTheme;
            }

            Context contextTheme = new ContextThemeWrapper(parent.getContext(),
                    theme);

            // Cloning the inflater onto the theme wrapper makes theme attributes in the layout
            // resolve against the chosen kids or adults style instead of the parent's theme.
            view = LayoutInflater.from(parent.getContext()).cloneInContext(contextTheme).inflate(R.layout.multiple_items_row,parent,false);

            return new MultipleItemsLayoutHolder(view);
        }
        else if(viewType == ONE_ITEM){
            // switch between modes
            if(!isKidsMode){
                theme = R.style.AppAdultsTheme;
            }

            Context contextTheme = new ContextThemeWrapper(parent.getContext(),
                    theme);

            view = LayoutInflater.from(parent.getContext()).cloneInContext(contextTheme).inflate(R.layout.one_item_layout,parent,false);

            return new OneItemLayoutHolder(view);
        }else if(viewType == TWO_ITEMS) {

            if (!isKidsMode) {
                theme = R.style.AppAdultsTheme;
            }

            Context contextTheme = new ContextThemeWrapper(parent.getContext(),
                    theme);

            view = LayoutInflater.from(parent.getContext()).cloneInContext(contextTheme).inflate(R.layout.two_items_row, parent, false);

            return new TwoItemsLayoutHolder(view);
        }else if(viewType == ONE_FEATURED) {
            if (!isKidsMode) {
                theme = R.style.AppAdultsTheme;
            }

            Context contextTheme = new ContextThemeWrapper(parent.getContext(),
                    theme);

            view = LayoutInflater.from(parent.getContext()).cloneInContext(contextTheme).inflate(R.layout.featured_item_layout, parent, false);

            return new FeaturedItemLayoutHolder(view);
        }
        else{
            // Reached for any view type outside the four constants, including the -1 produced for
            // an unknown row type string.
            throw new RuntimeException("The type has to be ONE or TWO");
        }
    }

    /**
     * Shows only the first content row of the row's contents. Without contents or a first content,
     * it returns early and leaves the holder's views as they were.
     */
    private void populateFeaturedItemLayout(FeaturedItemLayoutHolder featuredItemLayoutHolder, int position) {

        if(categories.get(position).getContents() == null || categories.get(position).getContents().size() <= 0){
            return;
        }
        ContentRow contentRow = categories.get(position).getContents().get(0);
        if(contentRow.getContent() == null){
            return;
        }
        Content content = contentRow.getContent();

        featuredItemLayoutHolder.title.setText(content.getName());
        featuredItemLayoutHolder.details.setText(content.getDescription());
        // DiskCacheStrategy.ALL caches both the fetched and the decoded image. Both listener
        // methods return false, so Glide still sets the bitmap or the failure state on the view
        // itself.
        Glide.with(context).asBitmap().load(content.getThumbnail()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.featured_placeholder)).listener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    }
                                )
                .into(featuredItemLayoutHolder.image);

        // A featured tap has no category, so null is sent as the category through onContentClick
        // to the row listener.
        featuredItemLayoutHolder.image.setOnClickListener((view)->{
            onContentClick(content, null);
            });
    }

    /**
     * Picks the categories whose position is 1 and 2 into the left and right columns. A column
     * with no match is cleared rather than left showing the image from a recycled holder.
     */
    private void populateTwoItemsLayout(TwoItemsLayoutHolder twoItemsLayoutHolder, int position) {
        ContentCategory column_one_item = null;
        ContentCategory column_two_item = null;

        List<CategoryRow> contents = categories.get(position).getCategories();

        for(int i = 0; i < contents.size(); i++){
            // Only entries at positions 1 and 2 are used. If several entries share a position, the
            // last one wins. A missing position leaves that column's image cleared and its title
            // empty.
            if (contents.get(i).getPosition() == 1){
                column_one_item = contents.get(i).getContent_category();
            }

            if (contents.get(i).getPosition() == 2){
                column_two_item = contents.get(i).getContent_category();
            }

        }

        // Effectively final copies are needed because the click lambdas below capture them. A
        // missing column therefore passes null to onCategoryClick when tapped.
        final ContentCategory columnOneItem = column_one_item;
        final ContentCategory columnTwoItem = column_two_item;

        if(column_one_item != null){
            Glide.with(context).asBitmap().load(column_one_item.getCover()).apply(new RequestOptions().placeholder(R.drawable.content_preview_placeholder)).listener(new RequestListener<Bitmap>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        }
                            )
                    .into(twoItemsLayoutHolder.itemOneImage);
        } else {
            // Clearing cancels any pending Glide load into this recycled view before the drawable
            // is removed, so a late image from an earlier bind cannot reappear.
            Glide.with(context).clear(twoItemsLayoutHolder.itemOneImage);
            twoItemsLayoutHolder.itemOneImage.setImageDrawable(null);
        }

        if(column_two_item != null){
            // Unlike column one, this loads as a drawable without asBitmap or a listener; the
            // placeholder shows until the cover arrives.
            Glide.with(context).load(column_two_item.getCover()).apply(new RequestOptions().placeholder(R.drawable.content_preview_placeholder)).into(twoItemsLayoutHolder.itemTwoImage);
        } else {
            Glide.with(context).clear(twoItemsLayoutHolder.itemTwoImage);
            twoItemsLayoutHolder.itemTwoImage.setImageDrawable(null);
        }

        twoItemsLayoutHolder.itemOneTitle.setText(column_one_item != null ? column_one_item.getName() : "");
        twoItemsLayoutHolder.itemTwoTitle.setText(column_two_item != null ? column_two_item.getName() : "");

        twoItemsLayoutHolder.groupTitle.setText(categories.get(position).getName());

        twoItemsLayoutHolder.itemOneImage.setOnClickListener((view)->{
            listener.onCategoryClick(columnOneItem);
        });
        twoItemsLayoutHolder.itemTwoImage.setOnClickListener((view)->{
            listener.onCategoryClick(columnTwoItem);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Java switch on a String compares with equals. Any other string, for example "three",
        // returns -1 and makes onCreateViewHolder throw.
        switch (categories.get(position).getType()){
            case TYPE_MULTIPLE_ITEMS :
                return MULTIPLE_ITEMS;
            case TYPE_ONE_ITEM:
                return ONE_ITEM;
            case TYPE_TWO_ITEMS:
                return TWO_ITEMS;
            case TYPE_ONE_FEATURED:
                return ONE_FEATURED;
            default:
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's own view type, which matches the one it was created with, so
        // each cast below is to the holder class built for that type.
        switch (viewHolder.getItemViewType()){
            case MULTIPLE_ITEMS:
                populateMultipleItemsLayout((MultipleItemsLayoutHolder) viewHolder,position);
                break;
            case ONE_ITEM:
                populateOneItemLayout((OneItemLayoutHolder) viewHolder,position);
                break;
            case TWO_ITEMS:
                populateTwoItemsLayout((TwoItemsLayoutHolder) viewHolder,position);
                break;
            case ONE_FEATURED:
                populateFeaturedItemLayout((FeaturedItemLayoutHolder) viewHolder, position);
                break;
        }
    }

    /**
     * Assumes the row has at least one category entry and that the first entry has a content
     * category; only that first entry is shown.
     */
    private void populateOneItemLayout(OneItemLayoutHolder oneItemLayoutHolder, int position) {

        final ContentCategory contentCategory = categories.get(position).getCategories().get(0).getContent_category();

        oneItemLayoutHolder.itemTitle.setText(contentCategory.getName());
        oneItemLayoutHolder.groupTitle.setText(categories.get(position).getName());

        // Returning false from both listener methods leaves normal Glide handling in place, so the
        // placeholder, bitmap or failure state is applied to itemImage.
        Glide.with(context).asBitmap().load(contentCategory.getCover()).apply(new RequestOptions().placeholder(R.drawable.content_preview_placeholder)).listener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    }
                                )
                .into(oneItemLayoutHolder.itemImage);

        // Tapping the image opens the single category; the group title has no tap handler in this
        // layout.
        oneItemLayoutHolder.itemImage.setOnClickListener((view)->{
            listener.onCategoryClick(contentCategory);
        });
    }

    /**
     * Builds a new horizontal ContentAdapter on every bind for the first category entry. The
     * category's type selects which of its lists fills that adapter.
     */
    private void populateMultipleItemsLayout(MultipleItemsLayoutHolder multipleItemsLayoutHolder, int position) {
        if(categories != null && categories.size() > 0){
            multipleItemsLayoutHolder.groupTitle.setText(categories.get(position).getName());

            // Detaching the adapter on empty input stops a recycled holder from still showing the
            // previous row's items.
            if(categories.get(position).getCategories() == null || categories.get(position).getCategories().size() <= 0){
                multipleItemsLayoutHolder.itemsContainer.setAdapter(null);
                return;
            }
            final ContentCategory cc = categories.get(position).getCategories().get(0).getContent_category();
            // Passing this as the click listener routes taps on nested items through
            // onContentClick below to the row listener.
            ContentAdapter contentAdapter = new ContentAdapter(context,cc,true, this);
            // The group title, the more button and the container itself all open the same category
            // cc.
            multipleItemsLayoutHolder.groupTitle.setOnClickListener((view ) -> {
                listener.onCategoryClick(cc);
                });
            multipleItemsLayoutHolder.moreButton.setOnClickListener((view ) -> {
                listener.onCategoryClick(cc);
            });
            // A fresh horizontal manager replaces the previous one each time the holder is bound.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);

            contentAdapter.setAdapterViewId(R.layout.multiple_items_row_content);

            // A category type not listed below leaves the new adapter empty, though it is still
            // attached along with the layout manager and spacing.
            if(cc.hasItems()){
                switch (cc.getCategory_type()) {
                    case "Video":
                        contentAdapter.addVideos(cc.getVideos());
                        break;
                    case "LiveStream":
                        contentAdapter.addLiveStreams(cc.getLive_streams());
                        break;
                    case "Season":
                        contentAdapter.addSeasons(cc.getSeasons());
                        break;
                    case "CurrentlyWatching":
                        contentAdapter.addCurrentlyWatchingVideos(cc.getCurrently_watchings());
                        break;
                    case "Mixed":
                        contentAdapter.addMixedContents(cc.getMixed_contents());
                        break;
                }
                multipleItemsLayoutHolder.itemsContainer.setAdapter(contentAdapter);
                multipleItemsLayoutHolder.itemsContainer.setLayoutManager(layoutManager);

                // Turns off the layout manager's measurement cache for the nested list.
                multipleItemsLayoutHolder.itemsContainer.getLayoutManager().setMeasurementCacheEnabled(false);

                // recycled holders already carry the spacing decoration
                if(multipleItemsLayoutHolder.itemsContainer.getItemDecorationCount() == 0){
                    // Spacing values come from three dimension resources: start, end and between
                    // items.
                    multipleItemsLayoutHolder.itemsContainer.addItemDecoration(new HorizontalSpaceMarginItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.multiple_items_row_content_start),context.getResources().getDimensionPixelSize(R.dimen.multiple_items_row_content_end),context.getResources().getDimensionPixelSize(R.dimen.multiple_items_row_content_internal)));
                }

                // Declares that item changes do not alter the nested RecyclerView's own size.
                multipleItemsLayoutHolder.itemsContainer.setHasFixedSize(true);
            } else {
                // No items: the adapter is removed so the row shows nothing from an earlier bind.
                multipleItemsLayoutHolder.itemsContainer.setAdapter(null);
            }
            multipleItemsLayoutHolder.itemsContainer.setOnClickListener((view)->{
                listener.onCategoryClick(cc);
            });

        }
    }

    @Override
    public void onContentClick(Content content, ContentCategory category) {
        listener.onContentClick(content, category);
    }

    @Override
    public void onContentOptions(Content content, MenuItem menuItem) {

    }

    /**
     * Holds the featured layout's image, title and description views, looked up once when the
     * holder is created.
     */
    public class FeaturedItemLayoutHolder extends RecyclerView.ViewHolder {
        protected TextView title, details;
        protected ImageView image;

        public FeaturedItemLayoutHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(com.afrikastream.mtnrw.R.id.image_featured);
            title = itemView.findViewById(com.afrikastream.mtnrw.R.id.text_movie_title);
            details = itemView.findViewById(com.afrikastream.mtnrw.R.id.text_movie_details);
        }
    }

    /**
     * Holds the views for the two columns and the row title in the two-item layout.
     */
    public class TwoItemsLayoutHolder extends RecyclerView.ViewHolder{

        protected TextView itemOneTitle,itemTwoTitle,groupTitle;
        protected ImageView itemOneImage,itemTwoImage;

        public TwoItemsLayoutHolder(View itemView) {
            super(itemView);

            itemOneImage = itemView.findViewById(com.afrikastream.mtnrw.R.id.item_one_image);
            itemTwoImage = itemView.findViewById(com.afrikastream.mtnrw.R.id.item_two_image);

            itemOneTitle = itemView.findViewById(com.afrikastream.mtnrw.R.id.item_one_title);
            CardView cardView = itemView.findViewById(com.afrikastream.mtnrw.R.id.column_one_item_container);
            itemTwoTitle = itemView.findViewById(com.afrikastream.mtnrw.R.id.item_two_title);

            groupTitle = itemView.findViewById(com.afrikastream.mtnrw.R.id.group_title);
        }
    }

    /**
     * Holds the single item's image and title and the row title.
     */
    public class OneItemLayoutHolder extends RecyclerView.ViewHolder{

        protected TextView itemTitle,groupTitle;
        protected ImageView itemImage;

        public OneItemLayoutHolder(View itemView) {
            super(itemView);

            itemImage = itemView.findViewById(com.afrikastream.mtnrw.R.id.item_image);
            itemTitle = itemView.findViewById(com.afrikastream.mtnrw.R.id.item_title);

            groupTitle = itemView.findViewById(com.afrikastream.mtnrw.R.id.group_title);
        }
    }

    /**
     * Holds the row title, the more button and the nested horizontal list that
     * populateMultipleItemsLayout fills.
     */
    public class MultipleItemsLayoutHolder extends RecyclerView.ViewHolder{
        protected TextView groupTitle;
        protected RecyclerView itemsContainer;

        ImageView moreButton;

        public MultipleItemsLayoutHolder(View itemView) {
            super(itemView);

            groupTitle = itemView.findViewById(com.afrikastream.mtnrw.R.id.group_title);
            moreButton = itemView.findViewById(com.afrikastream.mtnrw.R.id.more_button);
            itemsContainer = itemView.findViewById(com.afrikastream.mtnrw.R.id.multiple_items_container);
        }
    }

    /**
     * Implemented by the screen that hosts the list. onContentClick receives single items, with a
     * null category for featured rows, and onCategoryClick receives whole categories, possibly
     * null from an empty two-item column.
     */
    public interface onRowClickListener{
        public void onContentClick(Content content, ContentCategory category);
        public void onCategoryClick(ContentCategory cc);
    }

    /**
     * The new list must be a different object from the one the adapter holds, since clearing the
     * held list first would also empty it before addAll.
     */
    public void setData(ArrayList<KidsCatalogRow> categoriesList){
        KidsCatalogDiffCallback diffCallback = new KidsCatalogDiffCallback(this.categories,categoriesList);
        // The diff is worked out before the held list is changed, while it still has the old rows
        // to compare against the new ones.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        this.categories.clear();
        this.categories.addAll(categoriesList);
        // Dispatching after the list is refilled means the insert, remove and change notifications
        // match the data that the binds will read.
        diffResult.dispatchUpdatesTo(this);
    }
}
