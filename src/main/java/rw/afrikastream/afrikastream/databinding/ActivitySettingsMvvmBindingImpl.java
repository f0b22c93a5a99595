/*
 * Keeps the settings switch and the view model's isFloatingViewAllowed MutableLiveData in step in
 * both directions. Setting a model, or a change reported on the LiveData, sets a dirty bit and
 * requests a rebind. executeBindings then re-reads the model, re-registers the LiveData in
 * observable slot 0 and copies its value onto the switch. Toggling the switch runs the inverse
 * listener, which writes isChecked() back into the LiveData. The bit meanings appear in the flag
 * mapping at the end.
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

public class ActivitySettingsMvvmBindingImpl extends ActivitySettingsMvvmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression get fixed slots: app_bar goes to bindings[2] and
        // progress_overlay to bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.progress_overlay, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener floatingViewSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the switch's checked state changes and pushes that state into the model.
        @Override
        public void onChange() {
            // Inverse of viewModel.isFloatingViewAllowed.getValue()
            //         is viewModel.isFloatingViewAllowed.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = floatingViewSwitch.isChecked();
            // localize variables for thread safety
            // viewModel
            rw.afrikastream.afrikastream.ui.settings.SettingsViewModel viewModel = mViewModel;
            // viewModel.isFloatingViewAllowed
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsFloatingViewAllowed = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isFloatingViewAllowed != null
            boolean viewModelIsFloatingViewAllowedJavaLangObjectNull = false;

            // If the model or its LiveData is null, the new state is dropped and nothing is
            // written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsFloatingViewAllowed = viewModel.isFloatingViewAllowed();

                viewModelIsFloatingViewAllowedJavaLangObjectNull = (viewModelIsFloatingViewAllowed) != (null);
                if (viewModelIsFloatingViewAllowedJavaLangObjectNull) {

                    // LiveData.setValue must run on the main thread, and CompoundButton change
                    // callbacks are delivered there.
                    viewModelIsFloatingViewAllowed.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };

    public ActivitySettingsMvvmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root at 0, switch at 1, toolbar at 2, overlay at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsMvvmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields: the isFloatingViewAllowed LiveData, local id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            , (rw.afrikastream.afrikastream.views.ProgressLoadingOverlay) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.floatingViewSwitch.setTag(null);
        this.mboundView0.setTag(null);
        // Links the root back to this binding after the tags of the two bound views are cleared.
        setRootTag(root);
        // Sets 0x4, so the first pass both pushes the current value and installs the inverse
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full reset; it selects both the value update and the listener setup
                // in executeBindings.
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
        // Only BR.viewModel is accepted; any other id returns false, telling the caller that this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((rw.afrikastream.afrikastream.ui.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable rw.afrikastream.afrikastream.ui.settings.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps bits already pending, so a model swap and a LiveData change before the
            // next pass are handled together.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's viewModel property before scheduling the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the LiveData registered in executeBindings; no other id exists, so
        // anything else reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFloatingViewAllowed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFloatingViewAllowed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFloatingViewAllowed, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and returns true to ask for a rebind;
        // other field ids are ignored.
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
            // Copy and clear under the lock, so a change arriving mid-pass sets bits for the next
            // pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        rw.afrikastream.afrikastream.ui.settings.SettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsFloatingViewAllowed = null;
        boolean viewModelIsFloatingViewAllowedGetValue = false;

        // 0x7 covers all three bits, so any change re-reads the model. For example, a new model
        // leaves 0x2, 0x2 & 0x7 = 2, and the block runs.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFloatingViewAllowed
                        viewModelIsFloatingViewAllowed = viewModel.isFloatingViewAllowed();
                    }
                    // Called even with null, so replacing the model with null drops the observer
                    // on the old LiveData instead of leaving it registered.
                    updateLiveDataRegistration(0, viewModelIsFloatingViewAllowed);


                    if (viewModelIsFloatingViewAllowed != null) {
                        // read viewModel.isFloatingViewAllowed.getValue()
                        viewModelIsFloatingViewAllowedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFloatingViewAllowed.getValue());
                    }
            }
        }
        // The adapter calls setChecked only when the state differs, so the value written back by
        // the listener does not loop through the switch again.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.floatingViewSwitch, viewModelIsFloatingViewAllowedGetValue);
        }
        // Runs only for 0x4, so the inverse listener is attached at construction and after
        // invalidateAll, not on each value change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.floatingViewSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, floatingViewSwitchandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isFloatingViewAllowed
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
