/*
 * Binds a CategoryItemState to one button. The button's text follows the state's categoryName
 * LiveData, and its clicks call state.onItemClick. setState sets bit 0x2, and a LiveData emission
 * arrives through onFieldChange slot 0 and sets bit 0x1; each then requests a rebind.
 * executeBindings re-registers the LiveData and rewrites the text whenever any of the three bits
 * is set. It attaches the click listener only for the full-invalidation bit 0x4. Clicks travel
 * through the OnClickListener built with source id 1 back into _internalCallbackOnClick.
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

public class ItemChooseCategoryBindingImpl extends ItemChooseCategoryBinding implements rw.afrikastream.afrikastream.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table: mapBindings fills slot 0 with the root and slot 1 with the button from the
        // layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemChooseCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemChooseCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed-field slot, used at index 0 for the state's categoryName LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tags now that the views are mapped, so the button and root carry no
        // stale tag.
        this.categoryBtn.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 text check and is the only bit that attaches the click
                // listener, so this pass does both.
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
        if (BR.state == variableId) {
            setState((rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.categoryAdapter.CategoryItemState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(@Nullable rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.categoryAdapter.CategoryItemState State) {
        this.mState = State;
        synchronized(this) {
            // OR keeps any pending LiveData bit; 0x2 is enough to re-read the text from the new
            // state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the categoryName LiveData registered in executeBindings. Other slots are not
        // used.
        switch (localFieldId) {
            case 0 :
                return onChangeStateCategoryName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateCategoryName(androidx.lifecycle.MutableLiveData<java.lang.String> StateCategoryName, int fieldId) {
        // LiveData changes are reported with BR._all. Returning true makes the base class request
        // a rebind, while other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mState once so this whole pass works on a single state even if setState runs
        // concurrently.
        rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.categoryAdapter.CategoryItemState state = mState;
        androidx.lifecycle.MutableLiveData<java.lang.String> stateCategoryName = null;
        java.lang.String stateCategoryNameGetValue = null;

        // 0x7 covers every bit. For example, a LiveData emission leaves the mask at 0x1; since 0x1
        // & 0x7 is nonzero the text is rewritten, while 0x1 & 0x4 is zero, so the listener is not
        // reattached.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (state != null) {
                        // read state.categoryName
                        stateCategoryName = state.getCategoryName();
                    }
                    // Runs even when the LiveData is null. Registering null drops the observer on
                    // the previous state's LiveData, so that stale object stops triggering
                    // rebinds.
                    updateLiveDataRegistration(0, stateCategoryName);


                    // A null LiveData or an unset value leaves the text as null.
                    if (stateCategoryName != null) {
                        // read state.categoryName.getValue()
                        stateCategoryNameGetValue = stateCategoryName.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryBtn, stateCategoryNameGetValue);
        }
        // Set only on full invalidation, since mCallback1 never changes and reads mState itself at
        // click time.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.categoryBtn.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only source id 1 exists, and it comes from the button's listener.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // state
                rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.categoryAdapter.CategoryItemState state = mState;
                // state != null
                boolean stateJavaLangObjectNull = false;



                stateJavaLangObjectNull = (state) != (null);
                // A click while no state is set does nothing.
                if (stateJavaLangObjectNull) {


                    state.onItemClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.categoryName
        flag 1 (0x2L): state
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
