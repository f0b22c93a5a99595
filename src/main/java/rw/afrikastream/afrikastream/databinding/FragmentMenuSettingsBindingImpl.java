/*
 * Connects the settings menu views to SettingsViewModel. The constructor maps ten views, creates
 * seven click callbacks and calls invalidateAll. A bitmask in mDirtyFlags records pending work:
 * bit 0x1 is enableAutoRenewal, 0x2 is enableAutoPlay, 0x4 is a new view model and 0x8 is
 * first-time setup. setViewModel and LiveData notifications set bits and request a rebind.
 * executeBindings then clears the mask, re-registers LiveData observers, pushes values into the
 * two switches and, on the setup pass, attaches listeners. Clicks return through
 * _internalCallbackOnClick by source id, and the autoplay switch writes back through an inverse
 * listener.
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

public class FragmentMenuSettingsBindingImpl extends FragmentMenuSettingsBinding implements rw.afrikastream.afrikastream.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings finds every bound view by its binding tag and there are
     * no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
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
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener autoplaySmandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.enableAutoPlay.getValue()
            //         is viewModel.enableAutoPlay.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = autoplaySm.isChecked();
            // localize variables for thread safety
            // viewModel
            rw.afrikastream.afrikastream.ui.menu.settings.SettingsViewModel viewModel = mViewModel;
            // viewModel.enableAutoPlay
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableAutoPlay = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.enableAutoPlay != null
            boolean viewModelEnableAutoPlayJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEnableAutoPlay = viewModel.getEnableAutoPlay();

                viewModelEnableAutoPlayJavaLangObjectNull = (viewModelEnableAutoPlay) != (null);
                if (viewModelEnableAutoPlayJavaLangObjectNull) {

                    // LiveData.setValue must run on the main thread, where the switch's change
                    // callback is delivered.
                    viewModelEnableAutoPlay.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentMenuSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the number of bound views (indices 0 to 9) that mapBindings fills into the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMenuSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots: slot 0 is enableAutoRenewal and slot 1 is
        // enableAutoPlay. The array indices map as follows: 2 accountTv, 5 autoRenewalLl, 6
        // autoRenewalSm, 7 autoplaySm, 1 backArrow, 9 changeNumberTv, 4 notificationsTv, 8
        // parentalControlTv, 3 postsTv.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate each view. setRootTag then
        // records this binding on the root view.
        this.accountTv.setTag(null);
        this.autoRenewalLl.setTag(null);
        this.autoRenewalSm.setTag(null);
        this.autoplaySm.setTag(null);
        this.backArrow.setTag(null);
        this.changeNumberTv.setTag(null);
        this.mboundView0.setTag(null);
        this.notificationsTv.setTag(null);
        this.parentalControlTv.setTag(null);
        this.postsTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 1);
        mCallback2 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 2);
        mCallback3 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 3);
        mCallback4 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 4);
        mCallback5 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 5);
        mCallback6 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 6);
        mCallback7 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 7);
        // Placed after the callbacks are created, because the setup pass attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it in. The masks 0xd and 0xe both contain 0x8, so
                // one setup pass reloads both switches and attaches all listeners. For example,
                // 0x8 & 0xd = 0x8, which is nonzero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial all-ones value, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and is ignored, and a wrong
        // object type fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((rw.afrikastream.afrikastream.ui.menu.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable rw.afrikastream.afrikastream.ui.menu.settings.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside both 0xd and 0xe, so a new model re-reads both LiveData fields.
            // It is not part of 0x8, so listeners are not reattached; the callbacks read
            // mViewModel at click time anyway.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableAutoRenewal((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEnableAutoPlay((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnableAutoRenewal(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableAutoRenewal, int fieldId) {
        // LiveData changes arrive with BR._all. Only that case marks the field dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableAutoPlay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableAutoPlay, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        rw.afrikastream.afrikastream.ui.menu.settings.SettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableAutoRenewal = null;
        boolean viewModelEnableAutoRenewalGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableAutoPlay = null;
        boolean viewModelEnableAutoPlayGetValue = false;

        // 0xf covers all four bits; if none are set, no LiveData is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 combined. For example, flags equal to 0x2 (an autoplay
            // change only) give 0x2 & 0xd = 0, so the auto-renewal switch is left untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableAutoRenewal
                        viewModelEnableAutoRenewal = viewModel.getEnableAutoRenewal();
                    }
                    // Moves the slot 0 observer to the current LiveData. When the view model is
                    // null, this passes null and the slot stops observing.
                    updateLiveDataRegistration(0, viewModelEnableAutoRenewal);


                    if (viewModelEnableAutoRenewal != null) {
                        // read viewModel.enableAutoRenewal.getValue()
                        viewModelEnableAutoRenewalGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableAutoRenewal.getValue());
                    }
            }


            // 0xe is 0x2, 0x4 and 0x8 combined, so this block covers the autoplay change, a new
            // model and setup.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableAutoPlay
                        viewModelEnableAutoPlay = viewModel.getEnableAutoPlay();
                    }
                    // Does the same as slot 0, but for enableAutoPlay in slot 1.
                    updateLiveDataRegistration(1, viewModelEnableAutoPlay);


                    if (viewModelEnableAutoPlay != null) {
                        // read viewModel.enableAutoPlay.getValue()
                        viewModelEnableAutoPlayGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableAutoPlay.getValue());
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoRenewalSm, viewModelEnableAutoRenewalGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoplaySm, viewModelEnableAutoPlayGetValue);
        }
        // Runs only when bit 0x8 is set, which happens through invalidateAll and the constructor.
        // Listeners are attached once and stay on the views afterward.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.backArrow.setOnClickListener(mCallback1);
            this.accountTv.setOnClickListener(mCallback2);
            this.postsTv.setOnClickListener(mCallback3);
            this.notificationsTv.setOnClickListener(mCallback4);
            this.autoRenewalLl.setOnClickListener(mCallback5);
            this.parentalControlTv.setOnClickListener(mCallback6);
            this.changeNumberTv.setOnClickListener(mCallback7);
            // Attaches only the inverse listener, with no user listener. autoRenewalSm gets no
            // such listener, so its checked state only flows from the view model to the switch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.autoplaySm, (android.widget.CompoundButton.OnCheckedChangeListener)null, autoplaySmandroidCheckedAttrChanged);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.settings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.settings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAccountClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.settings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPostsClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.settings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNotificationsClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.settings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAutoRenewalClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.settings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onParentalControlClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.settings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onChangeNumberClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enableAutoRenewal
        flag 1 (0x2L): viewModel.enableAutoPlay
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
