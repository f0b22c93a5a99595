/*
 * Binds the views of the repost-video feed item layout to typed fields of its superclass, with no
 * data variables or observed values behind them. A static table gives each view with an id a slot
 * in the array that mapBindings fills from the inflated tree. The private constructor casts each
 * slot to its widget type and passes them on in the superclass order. Since nothing is bound,
 * setVariable, onFieldChange and executeBindings make no view updates. The dirty flag only records
 * that a rebind was asked for, and it is cleared when one runs.
 */
package rw.afrikastream.afrikastream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rw.afrikastream.afrikastream.BR;
import rw.afrikastream.afrikastream.R;

public class BisoItemRepostVideoBindingImpl extends BisoItemRepostVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids from the layout and values are slots in the bindings array. Slot 0 is
        // left for the root container (clItem), and the 30 entries here take slots 1 through 30,
        // each used once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.user_name_tv, 2);
        sViewsWithIds.put(R.id.location_tv, 3);
        sViewsWithIds.put(R.id.menu, 4);
        sViewsWithIds.put(R.id.expand_text_view, 5);
        sViewsWithIds.put(R.id.expandable_text, 6);
        sViewsWithIds.put(R.id.expand_collapse, 7);
        sViewsWithIds.put(R.id.cl_repost, 8);
        sViewsWithIds.put(R.id.repost_avatar, 9);
        sViewsWithIds.put(R.id.repost_user_name_tv, 10);
        sViewsWithIds.put(R.id.repost_location_tv, 11);
        sViewsWithIds.put(R.id.repost_expand_text_view, 12);
        sViewsWithIds.put(R.id.player, 13);
        sViewsWithIds.put(R.id.iv_poster, 14);
        sViewsWithIds.put(R.id.iv_play_poster, 15);
        sViewsWithIds.put(R.id.cl_controls, 16);
        sViewsWithIds.put(R.id.fullscreen, 17);
        sViewsWithIds.put(R.id.post_like_iv, 18);
        sViewsWithIds.put(R.id.post_like_value, 19);
        sViewsWithIds.put(R.id.post_comment_iv, 20);
        sViewsWithIds.put(R.id.post_comment_value, 21);
        sViewsWithIds.put(R.id.post_repost_iv, 22);
        sViewsWithIds.put(R.id.post_share_iv, 23);
        sViewsWithIds.put(R.id.post_preview_iv, 24);
        sViewsWithIds.put(R.id.post_preview_value, 25);
        sViewsWithIds.put(R.id.comment_first, 26);
        sViewsWithIds.put(R.id.comment_second, 27);
        sViewsWithIds.put(R.id.add_comment_avatar, 28);
        sViewsWithIds.put(R.id.et_comment, 29);
        sViewsWithIds.put(R.id.iv_post_comment, 30);
    }

    public BisoItemRepostVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size mapBindings allocates: slots 0 to 30, one past the highest index in
        // sViewsWithIds. A smaller count would leave no room for the view in slot 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private BisoItemRepostVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this layout registers no observable fields, which is why onFieldChange can
        // always return false. The casts must stay in the superclass parameter order; a slot read
        // into the wrong position either fails its cast or lands in the wrong field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (rw.afrikastream.afrikastream.views.emoji.EmojiEditText) bindings[29]
            , (android.widget.ImageButton) bindings[7]
            , (com.ms.square.android.expandabletextview.ExpandableTextView) bindings[5]
            , (com.hendraanggrian.appcompat.widget.SocialTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (com.varunest.sparkbutton.SparkButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tag on the root container, bindings[0], once mapBindings has found it.
        // setRootTag then stores this binding on root so the view can be mapped back to it.
        this.clItem.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so the first pass runs executeBindings, which here only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x1L is the only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a flag set by invalidateAll on another
            // thread is seen. Stays true until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so nothing is stored, yet every variableId
        // returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (field count 0), so no change event ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags in one locked step, so a request arriving mid-run is kept for
        // the next pass. No view work follows because nothing is bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
