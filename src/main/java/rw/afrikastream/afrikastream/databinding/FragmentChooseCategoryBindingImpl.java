/*
 * Connects the choose-category screen to its ChooseCategoryViewModel. Two LiveData booleans drive
 * the choose-all text colour and whether apply is enabled, and three click listeners forward to
 * the model. A four-bit dirty mask records what changed: each of the two LiveData, the model
 * itself, and a first-pass bit. setViewModel and LiveData change events set bits, and
 * executeBindings swaps the mask out and updates only the views whose bits are set. Reading the
 * LiveData there also re-registers their observers, so replacing the model moves observation to
 * the new model's LiveData.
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

public class FragmentChooseCategoryBindingImpl extends FragmentChooseCategoryBinding implements rw.afrikastream.afrikastream.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView needs an id entry. The root and the three buttons are read from
        // slots 0 to 3 without entries here, found through their binding tags.
        sViewsWithIds.put(R.id.video_category_rv, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentChooseCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, backArrow 1, chooseAllBtn 2, applyBtn 3, RecyclerView 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentChooseCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: index 0 is isSelected and index 1 is isApplyEnable. These are the same
        // indexes used with updateLiveDataRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the views that were found by tag, once they are mapped.
        this.applyBtn.setTag(null);
        this.backArrow.setTag(null);
        this.chooseAllBtn.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 1);
        // Each listener is built with this binding as its Listener and a fixed source id;
        // _internalCallbackOnClick receives that id as sourceId.
        mCallback2 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 2);
        mCallback3 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the first-pass bit 0x8L. Both masks 0xd and 0xe include it, so the first
                // executeBindings reads both LiveData and also attaches the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the four bits is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.ChooseCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.ChooseCategoryViewModel ViewModel) {
        // Stored before the flag is set, so the rebind that follows reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4L lies in both the 0xd and 0xe masks, so the next pass re-reads isSelected
            // and isApplyEnable from the new model. 0x8L is not set, so listeners are not
            // reattached; they read mViewModel at click time anyway.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's own viewModel property, then schedules the pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration. Returning true asks the
        // base class for a rebind; false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsApplyEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // Only BR._all counts as a change; any other fieldId is ignored. This sets bit 0x1L, which
        // is inside the 0xd mask only, so just the choose-all colour is recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsApplyEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsApplyEnable, int fieldId) {
        // Sets bit 0x2L, which is inside the 0xe mask only, so just the apply button's enabled
        // state is recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags under the lock, so a change made during the pass stays set for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once into a local, so the whole pass works on one reference even if
        // setViewModel runs meanwhile.
        rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.ChooseCategoryViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected = null;
        // Both values default to false, which is what the views get when the model or its LiveData
        // is null.
        boolean viewModelIsSelectedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsApplyEnable = null;
        boolean viewModelIsApplyEnableGetValue = false;

        // 0xfL covers all four bits; with none set, no LiveData is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3: isSelected changed, the model was replaced, or this is the
            // first pass.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected
                        viewModelIsSelected = viewModel.isSelected();
                    }
                    // Called even with null, so observation moves off the old LiveData; a null
                    // argument leaves slot 0 with nothing registered.
                    updateLiveDataRegistration(0, viewModelIsSelected);


                    // safeUnbox turns a null Boolean into false, so an unset isSelected shows as
                    // not selected.
                    if (viewModelIsSelected != null) {
                        // read viewModel.isSelected.getValue()
                        viewModelIsSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelected.getValue());
                    }
            }


            // 0xe is bits 1, 2 and 3: isApplyEnable changed, the model was replaced, or this is
            // the first pass.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isApplyEnable
                        viewModelIsApplyEnable = viewModel.isApplyEnable();
                    }
                    // As with slot 0, a null model leaves slot 1 unregistered from the old
                    // isApplyEnable.
                    updateLiveDataRegistration(1, viewModelIsApplyEnable);


                    if (viewModelIsApplyEnable != null) {
                        // read viewModel.isApplyEnable.getValue()
                        viewModelIsApplyEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsApplyEnable.getValue());
                    }
            }
        }
        // Example: isSelected posts true, which sets 0x1L. 0x1 & 0xd is nonzero, so chooseAllBtn
        // turns lightOrange. 0x1 & 0xe is zero, so applyBtn is left as it is.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.chooseAllBtn.setTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(chooseAllBtn, viewModelIsSelectedGetValue ? R.color.lightOrange : R.color.white));
        }
        // A null model or a null value gives false, so the apply button is disabled.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.applyBtn.setEnabled(viewModelIsApplyEnableGetValue);
        }
        // Only the first pass, from invalidateAll, sets 0x8L, so the listeners are attached once.
        // They stay valid because they look up mViewModel when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.backArrow.setOnClickListener(mCallback1);
            this.chooseAllBtn.setOnClickListener(mCallback2);
            this.applyBtn.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was given in the constructor: 1 for backArrow, 2 for
        // chooseAllBtn, 3 for applyBtn, as attached in executeBindings. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.ChooseCategoryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The model was read once into a local, so a setViewModel(null) between the check
                // and the call cannot cause a null dereference. With no model, the click is
                // dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBacwardClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.ChooseCategoryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Choose-all only tells the model; the button colour changes later, if the
                    // model updates isSelected.
                    viewModel.onChooseAllClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.ChooseCategoryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onApplyClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel.isApplyEnable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
