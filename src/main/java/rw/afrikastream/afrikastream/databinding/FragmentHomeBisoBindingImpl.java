/*
 * Fills the home layout's view fields by id and tracks whether a rebind is pending. A static table
 * gives each view id a slot, and the public constructor has mapBindings fill a 25-slot array from
 * the inflated tree. The private constructor then passes each slot, cast, to the parent's fields.
 * Because no variables are bound, the dirty flag is only set by invalidateAll and cleared by
 * executeBindings, both under the lock on this object.
 */
package rw.afrikastream.afrikastream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.afrikastream.mtnrw.R;

public class FragmentHomeBisoBindingImpl extends FragmentHomeBisoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; ids take slots 1 to 24,
     * and slot 0 is absent here because it holds the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.mtn_logo, 2);
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.cl_feed, 4);
        sViewsWithIds.put(im.ene.toro.R.id.coordinator, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.create_post_ll, 7);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.create_post_tv, 8);
        sViewsWithIds.put(R.id.trending_contacts_list, 9);
        sViewsWithIds.put(R.id.cl_upload_video, 10);
        sViewsWithIds.put(R.id.upload_progress, 11);
        sViewsWithIds.put(R.id.upload_title, 12);
        sViewsWithIds.put(R.id.iv_cancel, 13);
        sViewsWithIds.put(R.id.iv_retry, 14);
        sViewsWithIds.put(R.id.riv_preview, 15);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 16);
        sViewsWithIds.put(R.id.videos_list, 17);
        sViewsWithIds.put(R.id.cl_empty_feed, 18);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.tv_find_friend, 19);
        sViewsWithIds.put(R.id.tv_empty_feed_description, 20);
        sViewsWithIds.put(R.id.btn_connect_contacts, 21);
        sViewsWithIds.put(R.id.btn_create_post, 22);
        sViewsWithIds.put(R.id.create_post_fab, 23);
        sViewsWithIds.put(R.id.progress_overlay, 24);
    }

    public FragmentHomeBisoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 25 is one slot for the root plus the 24 ids in the table; a slot whose id is
        // not found in the tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBisoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument comes from its mapped slot: for example, appBar comes from bindings[6]
        // because R.id.app_bar maps to 6. The 0 is the local field count, since nothing is
        // observed.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[23]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (rw.afrikastream.afrikastream.views.ProgressLoadingOverlay) bindings[24]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[15]
            , (com.miguelcatalan.materialsearchview.MaterialSearchView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (rw.afrikastream.afrikastream.bisonabiso.widget.CustomContainer) bindings[17]
            );
        // Clears the tag the root carried, then setRootTag stores this binding on the root view so
        // DataBindingUtil can find it from that view later.
        this.homeBisoParent.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class holds the lock on this binding.
        synchronized(this) {
                // 0x1 is the only bit used, because with no variables there is nothing finer to
                // mark.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run and executeBindings has not yet cleared the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and value without storing either, because the layout binds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because there are no expressions to push into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
