/*
 * Drives the success dialog: it maps the root FrameLayout and five child views, then pushes the
 * title and text strings into the two text views on each rebind. Each setter stores its value,
 * sets its own dirty bit under the lock, notifies observers of that property and requests a
 * rebind. executeBindings later takes and clears the bits and updates only the views whose bits,
 * or the full-refresh bit, are set. Three bits are in use: 0x1 title, 0x2 text and 0x4 full
 * refresh.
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

public class FragmentDialogSuccessBindingImpl extends FragmentDialogSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the views without bound text are listed by id; the title and text views at slots 1
        // and 2 are found by mapBindings through their tags, hence 6 slots counting root slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vw_back, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentDialogSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDialogSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the confirm button, 4 the close image, 2 the body text, 1 the title text and 3
        // the back view, in the parent's parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two bound text views have their tags cleared along with the root's before the
        // binding is stored on the root.
        this.tvSuccessText.setTag(null);
        this.tvSuccessTitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, which both masks in executeBindings include, so the
                // first rebind writes both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes the two known ids to their setters and returns false for any other id; a value of
        // the wrong type fails at the String cast.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The bit is ORed in so a pending text change (0x2) is kept alongside this one.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told before the rebind is scheduled; the view itself updates only when
        // executeBindings runs.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // ORed in to keep any pending title or refresh bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields after the flags were taken, so a setter running between the two steps
        // may already be reflected here and also leave its bit set for the next pass.
        String title = mTitle;
        String text = mText;
        // Mask 0x5 covers title and full refresh; e.g. after only setTitle the flags are 0x1, so
        // 0x1 & 0x5 is 1 and the title updates while 0x1 & 0x6 is 0 and the text is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSuccessTitleText, title);
        }
        // Mask 0x6 covers text and full refresh; after only setText the flags are 0x2, which
        // passes here and fails the title mask 0x5.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSuccessText, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
