/*
 * Binds the menu screen's views to a MenuViewModel. Eight LiveData fields of the view model feed
 * the auto-renewal switch, the avatar image, the progress overlay and five text views. Twenty-four
 * click listeners forward taps to view-model methods, and the switch writes its checked state back
 * into the view model. setViewModel and onFieldChange only set a bit in mDirtyFlags under the
 * object lock and ask for a rebind; executeBindings later takes and clears those bits and updates
 * just the views whose bits are set. Bits 0x1 to 0x80 stand for LiveData slots 0 to 7, 0x100 for a
 * new view model and 0x200 for a full invalidation.
 */
package rw.afrikastream.afrikastream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import rw.afrikastream.afrikastream.R;

/**
 * Implements the click Listener interface so the OnClickListener objects built in the constructor,
 * each holding this binding and a source id, can hand every tap back to _internalCallbackOnClick.
 */
public class FragmentMenuBindingImpl extends FragmentMenuBinding implements rw.afrikastream.afrikastream.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots of the 61-entry bindings array; the private constructor casts
     * those slots by number, so a slot here must match the type cast there, for example slot 34
     * (update_plane_cv) is read as a CardView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views listed here have no binding expressions; they are only located and handed to
        // the superclass, and none of them gets its tag cleared or a listener attached.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 33 is cast to AppCompatTextView in the constructor.
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.open_profile_tv, 33);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.update_plane_cv, 34);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.plan_info_layout, 35);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.plan_name_tv, 36);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.time_left_text, 37);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.expires_on_text, 38);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.no_active_subscription_text, 39);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.button_layout, 40);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.tnn_wallet_divider, 41);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.share_app_divider, 42);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.tnn_wifi_divider, 43);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.report_problem_divider, 44);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.change_pin_divider, 45);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.check_balance_divider, 46);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.contact_us_whatsapp_layout, 47);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.contact_us_whatsapp_iv, 48);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.contact_us_whatsapp_divider, 49);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.change_number_divider, 50);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.notifications_divider, 51);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.contacts_divider, 52);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.settings_divider, 53);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.change_mode_divider, 54);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.change_lang_divider, 55);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.contact_us_divider, 56);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.auto_renewal_divider, 57);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.deactivate_service_divider, 58);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.help_divider, 59);
        // Slot 60 is the highest one used, which is why the bindings array passed to mapBindings
        // has exactly 61 entries.
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.sign_out_divider, 60);
    }
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    /**
     * Each mCallbackN field holds a listener with source id N minus 19, so mCallback42 carries id
     * 23 and a tap on its view reaches onHelpClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    /**
     * mCallback40 carries id 21 and is attached to autoRenewalTv, leading to onAutoRenewalClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    /**
     * mCallback27 carries id 8 and is attached to shareAppTv, leading to onShareAppClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * mCallback29 carries id 10 and is attached to reportProblemTv, leading to onReportProblem.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    /**
     * mCallback25 carries id 6 and is attached to upgradePlan, leading to onUpdatePlanClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Locates all 61 views once through mapBindings and passes the array on; a slot holding a view
     * of a different type than its cast expects makes the private constructor throw
     * ClassCastException.
     */
    public FragmentMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the views to the superclass, clears tags on the bound views, builds the click
     * listeners and then schedules a full first binding pass.
     */
    private FragmentMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable local fields, matching localFieldId 0 to 7 in
        // onFieldChange and the slots given to updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[57]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.view.View) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.view.View) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.view.View) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.view.View) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.view.View) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.view.View) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (android.view.View) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (android.view.View) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (rw.afrikastream.afrikastream.views.ProgressLoadingOverlay) bindings[32]
            , (android.view.View) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.view.View) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Only views that carry a binding expression or listener are cleared here; every one of
        // them sits in slots 0 to 32, below the id-mapped range.
        this.autoRenewalSm.setTag(null);
        this.autoRenewalTv.setTag(null);
        this.avatar.setTag(null);
        this.basicPlanInnerContainer.setTag(null);
        this.btnEditProfile.setTag(null);
        this.btnRefresh.setTag(null);
        this.changeLangTv.setTag(null);
        this.changeModeTv.setTag(null);
        this.changeNumberTv.setTag(null);
        this.changePinTv.setTag(null);
        this.checkBalanceTv.setTag(null);
        this.contactUsTv.setTag(null);
        this.contactUsWhatsappTv.setTag(null);
        this.contactsTv.setTag(null);
        this.containerLl.setTag(null);
        this.deactivateServiceTv.setTag(null);
        this.expiresOnValueTv.setTag(null);
        this.fullNameTv.setTag(null);
        this.helpTv.setTag(null);
        this.ivRefresh.setTag(null);
        this.notificationsTv.setTag(null);
        this.phoneNoTv.setTag(null);
        this.progressOverlay.setTag(null);
        this.reportProblemTv.setTag(null);
        this.settingsTv.setTag(null);
        this.shareAppTv.setTag(null);
        this.signOutTv.setTag(null);
        this.timeLeftValueTv.setTag(null);
        this.tnnWalletTv.setTag(null);
        this.tnnWifiTv.setTag(null);
        this.toolbarCl.setTag(null);
        this.upgradePlan.setTag(null);
        this.userNameTv.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback27 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 8);
        // Creation order does not matter; what matters is that each source id has a case in
        // _internalCallbackOnClick and each field is attached to the intended view in
        // executeBindings.
        mCallback42 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 23);
        mCallback34 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 15);
        mCallback28 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 9);
        mCallback22 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 3);
        mCallback40 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 21);
        mCallback20 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 1);
        mCallback32 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 13);
        mCallback36 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 17);
        mCallback43 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 24);
        mCallback31 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 12);
        mCallback37 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 18);
        mCallback21 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 2);
        mCallback29 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 10);
        mCallback38 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 19);
        mCallback35 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 16);
        mCallback26 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 7);
        mCallback23 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 4);
        mCallback41 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 22);
        mCallback30 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 11);
        mCallback39 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 20);
        mCallback33 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 14);
        mCallback25 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 6);
        // mCallback24 (id 5), mCallback23 (id 4) and mCallback31 (id 12) all end in
        // onCheckBalanceClick, so three different views trigger the same action.
        mCallback24 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 5);
        // Runs only after every listener field is assigned, so the first binding pass, which
        // attaches them under bit 0x200, never sees a null listener.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x200 instead of ORing; since every mask tested in executeBindings
     * includes 0x200, this alone forces every LiveData re-registration, every view update and the
     * listener setup, and it replaces the all-ones starting value of mDirtyFlags during
     * construction.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set, including the 0x200 left by invalidateAll until
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 4 is the only one this layout accepts; any other id changes nothing and returns
     * false so the caller can tell the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((rw.afrikastream.afrikastream.ui.menu.MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 is part of every per-field mask (0x301 to 0x380), so a new view model makes
     * executeBindings reread and re-register all eight LiveData fields, while the listener setup
     * guarded by 0x200 is skipped. A null view model is accepted: text views then receive null and
     * both booleans fall back to false.
     */
    @Override
    public void setViewModel(@Nullable rw.afrikastream.afrikastream.ui.menu.MenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Uses the same id 4 that setVariable checks.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData reports a change; localFieldId is the slot given to
     * updateLiveDataRegistration, so slot numbers here and in executeBindings must agree. An
     * unknown slot marks nothing and returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableAutoRenewal((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressVisibility((rw.afrikastream.afrikastream.liveData.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserAvatar((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBalanceExpiryDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPhoneNo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelUserBalanceMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPersonName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the eight helpers sets one bit, 0x1 shifted left by its slot number (slot 0 gives
     * 0x1, slot 7 gives 0x80), and returns true so a rebind follows; only fieldId 0, a change of
     * the whole value, counts.
     */
    private boolean onChangeViewModelEnableAutoRenewal(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableAutoRenewal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2; the SingleLiveEvent is observed the same way as the MutableLiveData fields
     * and drives the progress overlay.
     */
    private boolean onChangeViewModelProgressVisibility(rw.afrikastream.afrikastream.liveData.SingleLiveEvent<java.lang.Boolean> ViewModelProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4, feeds userNameTv.
     */
    private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8, feeds the avatar image.
     */
    private boolean onChangeViewModelUserAvatar(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, feeds expiresOnValueTv.
     */
    private boolean onChangeViewModelBalanceExpiryDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBalanceExpiryDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20, feeds phoneNoTv.
     */
    private boolean onChangeViewModelPhoneNo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40, feeds timeLeftValueTv.
     */
    private boolean onChangeViewModelUserBalanceMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserBalanceMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80, feeds fullNameTv.
     */
    private boolean onChangeViewModelPersonName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPersonName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the view model's LiveData values and pushes them into the views, but only for parts
     * whose bits are set; each field is guarded by its own bit ORed with 0x300, so a single field
     * change touches one view while a new view model or invalidateAll refreshes all of them.
     */
    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside the lock means a change that lands while views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelEnableAutoRenewalGetValue = null;
        java.lang.String viewModelUserNameGetValue = null;
        java.lang.Boolean viewModelProgressVisibilityGetValue = null;
        java.lang.String viewModelUserAvatarGetValue = null;
        java.lang.String viewModelBalanceExpiryDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableAutoRenewal = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNo = null;
        rw.afrikastream.afrikastream.liveData.SingleLiveEvent<java.lang.Boolean> viewModelProgressVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserBalanceMessage = null;
        // Reads mViewModel once so every block below works on the same instance even if
        // setViewModel runs meanwhile.
        rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelPhoneNoGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBalanceExpiryDate = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPersonName = null;
        // These false defaults only matter when the matching block below runs without a view model
        // or LiveData; when a block is skipped, the view that uses its value is skipped too,
        // because both use the same mask.
        java.lang.Boolean viewModelEnableAutoRenewalGetControl = false;
        java.lang.String viewModelUserBalanceMessageGetValue = null;
        java.lang.String viewModelPersonNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserAvatar = null;
        java.lang.Boolean viewModelProgressVisibilityGetControl = false;

        // 0x3ff covers all ten bits; if none is set, every later per-view check fails as well and
        // the pass does nothing.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Mask 0x301 is bit 0x1 plus 0x100 and 0x200; after setViewModel the flags are 0x100,
            // 0x100 & 0x301 is nonzero, and this block runs.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableAutoRenewal
                        viewModelEnableAutoRenewal = viewModel.getEnableAutoRenewal();
                    }
                    // Re-registers slot 0 on each pass through here so the observer follows the
                    // LiveData object the view model currently returns, including a different one
                    // after setViewModel.
                    updateLiveDataRegistration(0, viewModelEnableAutoRenewal);
                    if (viewModelEnableAutoRenewal != null) {
                        // read viewModel.enableAutoRenewal.getValue()
                        viewModelEnableAutoRenewalGetValue = viewModelEnableAutoRenewal.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableAutoRenewal.getValue())
                    viewModelEnableAutoRenewalGetControl = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableAutoRenewalGetValue);
            }
            // Same pattern for slot 1; a null event value or a missing view model becomes false
            // through safeUnbox and is passed on to the overlay.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisibility
                        viewModelProgressVisibility = viewModel.getProgressVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelProgressVisibility);
                    if (viewModelProgressVisibility != null) {
                        // read viewModel.progressVisibility.getValue()
                        viewModelProgressVisibilityGetValue = viewModelProgressVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressVisibility.getValue())
                    viewModelProgressVisibilityGetControl = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisibilityGetValue);
            }
            // Strings are passed on unchanged, so with no view model or no value the text view
            // receives null.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateLiveDataRegistration(2, viewModelUserName);
                    if (viewModelUserName != null) {
                        // read viewModel.userName.getValue()
                        viewModelUserNameGetValue = viewModelUserName.getValue();
                    }
            }
            // Slot 3 is re-registered here and its string goes to setGlideImage for the avatar.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userAvatar
                        viewModelUserAvatar = viewModel.getUserAvatar();
                    }
                    updateLiveDataRegistration(3, viewModelUserAvatar);
                    if (viewModelUserAvatar != null) {
                        // read viewModel.userAvatar.getValue()
                        viewModelUserAvatarGetValue = viewModelUserAvatar.getValue();
                    }
            }
            // Slot 4; its string becomes the text of expiresOnValueTv.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balanceExpiryDate
                        viewModelBalanceExpiryDate = viewModel.getBalanceExpiryDate();
                    }
                    updateLiveDataRegistration(4, viewModelBalanceExpiryDate);
                    if (viewModelBalanceExpiryDate != null) {
                        // read viewModel.balanceExpiryDate.getValue()
                        viewModelBalanceExpiryDateGetValue = viewModelBalanceExpiryDate.getValue();
                    }
            }
            // Slot 5; its string becomes the text of phoneNoTv.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNo
                        viewModelPhoneNo = viewModel.getPhoneNo();
                    }
                    updateLiveDataRegistration(5, viewModelPhoneNo);
                    if (viewModelPhoneNo != null) {
                        // read viewModel.phoneNo.getValue()
                        viewModelPhoneNoGetValue = viewModelPhoneNo.getValue();
                    }
            }
            // Slot 6; the balance message string is shown in timeLeftValueTv.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userBalanceMessage
                        viewModelUserBalanceMessage = viewModel.getUserBalanceMessage();
                    }
                    updateLiveDataRegistration(6, viewModelUserBalanceMessage);
                    if (viewModelUserBalanceMessage != null) {
                        // read viewModel.userBalanceMessage.getValue()
                        viewModelUserBalanceMessageGetValue = viewModelUserBalanceMessage.getValue();
                    }
            }
            // Slot 7; the person name string is shown in fullNameTv, while userName from slot 2
            // goes to userNameTv.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.personName
                        viewModelPersonName = viewModel.getPersonName();
                    }
                    updateLiveDataRegistration(7, viewModelPersonName);
                    if (viewModelPersonName != null) {
                        // read viewModel.personName.getValue()
                        viewModelPersonNameGetValue = viewModelPersonName.getValue();
                    }
            }
        }
        // setChecked leaves the switch alone when it already has that state, so the value written
        // back by the inverse listener comes round as a rebind without toggling the switch again.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoRenewalSm, viewModelEnableAutoRenewalGetControl);
        }
        // Listeners are attached only under 0x200; they do not hold the view model but read
        // mViewModel on each click, so swapping the view model needs no re-attachment.
        if ((dirtyFlags & 0x200L) != 0) {

            // The null OnCheckedChangeListener leaves the inverse listener as the only reaction to a
            // toggle.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.autoRenewalSm, (android.widget.CompoundButton.OnCheckedChangeListener)null, this.autoRenewalSmandroidCheckedAttrChanged);
            // autoRenewalTv has its own click action (id 21) apart from the two-way bound switch.
            this.autoRenewalTv.setOnClickListener(mCallback40);
            this.basicPlanInnerContainer.setOnClickListener(mCallback22);
            this.btnEditProfile.setOnClickListener(mCallback21);
            // btnRefresh (id 5), ivRefresh (id 4) and checkBalanceTv (id 12) all lead to
            // onCheckBalanceClick.
            this.btnRefresh.setOnClickListener(mCallback24);
            this.changeLangTv.setOnClickListener(mCallback38);
            this.changeModeTv.setOnClickListener(mCallback37);
            this.changeNumberTv.setOnClickListener(mCallback33);
            this.changePinTv.setOnClickListener(mCallback30);
            this.checkBalanceTv.setOnClickListener(mCallback31);
            this.contactUsTv.setOnClickListener(mCallback39);
            this.contactUsWhatsappTv.setOnClickListener(mCallback32);
            this.contactsTv.setOnClickListener(mCallback35);
            this.deactivateServiceTv.setOnClickListener(mCallback41);
            this.helpTv.setOnClickListener(mCallback42);
            this.ivRefresh.setOnClickListener(mCallback23);
            this.notificationsTv.setOnClickListener(mCallback34);
            this.reportProblemTv.setOnClickListener(mCallback29);
            this.settingsTv.setOnClickListener(mCallback36);
            this.shareAppTv.setOnClickListener(mCallback27);
            this.signOutTv.setOnClickListener(mCallback43);
            this.tnnWalletTv.setOnClickListener(mCallback26);
            this.tnnWifiTv.setOnClickListener(mCallback28);
            // toolbarCl carries id 1, so a tap on the toolbar calls onOpenProfileClick.
            this.toolbarCl.setOnClickListener(mCallback20);
            this.upgradePlan.setOnClickListener(mCallback25);
        }
        // Runs when the avatar slot or the view model changes; the placeholder drawable is looked
        // up from the avatar's own context on every call and passed along with the avatar string.
        if ((dirtyFlags & 0x308L) != 0) {

            rw.afrikastream.afrikastream.adapters.DataBindingAdaptersKt.setGlideImage(this.avatar, viewModelUserAvatarGetValue, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.photo_white_placeholder), null, java.lang.Boolean.valueOf(true), null, null);
        }
        // Bit 0x10 pairs balanceExpiryDate with expiresOnValueTv.
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiresOnValueTv, viewModelBalanceExpiryDateGetValue);
        }
        // Bit 0x80 pairs personName with fullNameTv.
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameTv, viewModelPersonNameGetValue);
        }
        // Bit 0x20 pairs phoneNo with phoneNoTv.
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNoTv, viewModelPhoneNoGetValue);
        }
        // Bit 0x2 pairs progressVisibility with the overlay; false, the value with no view model,
        // is passed when nothing is set.
        if ((dirtyFlags & 0x302L) != 0) {

            rw.afrikastream.afrikastream.adapters.DataBindingAdaptersKt.setVisibility(this.progressOverlay, viewModelProgressVisibilityGetControl);
        }
        // Bit 0x40 pairs userBalanceMessage with timeLeftValueTv.
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeLeftValueTv, viewModelUserBalanceMessageGetValue);
        }
        // Bit 0x4 pairs userName with userNameTv.
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTv, viewModelUserNameGetValue);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener autoRenewalSmandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the switch's checked state changes, through the listener passed to
        // setListeners under 0x200. It writes the new state into enableAutoRenewal with setValue,
        // which LiveData requires on the main thread; that write sets bit 0x1 through
        // onFieldChange and schedules a rebind that finds the switch already in that state. With
        // no view model or no LiveData the new state stays only on the view.
        @Override
        public void onChange() {
            // Writes the switch state back into viewModel.enableAutoRenewal

            // viewModel
            rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;
            // callbackArg_0
            boolean callbackArg0 = autoRenewalSm.isChecked();

            // Both the view model and its LiveData are checked, the same two checks
            // executeBindings makes before reading the value.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableAutoRenewal = viewModel.getEnableAutoRenewal();
                boolean viewModelEnableAutoRenewalJavaLangObjectNull = (viewModelEnableAutoRenewal) != (null);
                if (viewModelEnableAutoRenewalJavaLangObjectNull) {
                    viewModelEnableAutoRenewal.setValue((callbackArg0));
                }
            }
        }
    };

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id fixed for each listener in the constructor; the clicked view
        // argument is not used, and an id outside 1 to 24 matches no case and does nothing.
        switch(sourceId) {
            // Id 1 comes from mCallback20 on toolbarCl.
            case 1: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The local copy is what gets checked and called, so a setViewModel(null) between
                // the check and the call cannot cause a NullPointerException; a click with no view
                // model is simply dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOpenProfileClick();
                }
                break;
            }
            // Id 2 comes from mCallback21 on btnEditProfile.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onEditProfileClick();
                }
                break;
            }
            // Id 3 comes from mCallback22 on basicPlanInnerContainer and shows the plans.
            case 3: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onShowPlansClick();
                }
                break;
            }
            // Id 4 comes from mCallback23 on ivRefresh.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCheckBalanceClick();
                }
                break;
            }
            // Id 5 comes from mCallback24 on btnRefresh and runs the same action as ids 4 and 12.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCheckBalanceClick();
                }
                break;
            }
            // Id 6 comes from mCallback25 on upgradePlan.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onUpdatePlanClick();
                }
                break;
            }
            // Id 7 comes from mCallback26 on tnnWalletTv.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTNNWallet();
                }
                break;
            }
            // Id 8 comes from mCallback27 on shareAppTv.
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onShareAppClick();
                }
                break;
            }
            // Id 9 comes from mCallback28 on tnnWifiTv.
            case 9: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTNNWiFi();
                }
                break;
            }
            // Id 10 comes from mCallback29 on reportProblemTv.
            case 10: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onReportProblem();
                }
                break;
            }
            // Id 11 comes from mCallback30 on changePinTv.
            case 11: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onChangePIN();
                }
                break;
            }
            // Id 12 comes from mCallback31 on checkBalanceTv, the third path into
            // onCheckBalanceClick.
            case 12: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCheckBalanceClick();
                }
                break;
            }
            // Id 13 comes from mCallback32 on contactUsWhatsappTv.
            case 13: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onContactUsWhatsappClick();
                }
                break;
            }
            // Id 14 comes from mCallback33 on changeNumberTv.
            case 14: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onChangeNumberClick();
                }
                break;
            }
            // Id 15 comes from mCallback34 on notificationsTv.
            case 15: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNotificationsClick();
                }
                break;
            }
            // Id 16 comes from mCallback35 on contactsTv.
            case 16: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onContactsClick();
                }
                break;
            }
            // Id 17 comes from mCallback36 on settingsTv.
            case 17: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSettingsClick();
                }
                break;
            }
            // Id 18 comes from mCallback37 on changeModeTv.
            case 18: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onChangeModeClick();
                }
                break;
            }
            // Id 19 comes from mCallback38 on changeLangTv.
            case 19: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onChangeLanguageClick();
                }
                break;
            }
            // Id 20 comes from mCallback39 on contactUsTv, separate from the WhatsApp entry with
            // id 13.
            case 20: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onContactUsClick();
                }
                break;
            }
            // Id 21 comes from mCallback40 on autoRenewalTv; it only calls the view model and does
            // not change the switch or enableAutoRenewal here.
            case 21: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAutoRenewalClick();
                }
                break;
            }
            // Id 22 comes from mCallback41 on deactivateServiceTv.
            case 22: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDeactivateServiceClick();
                }
                break;
            }
            // Id 23 comes from mCallback42 on helpTv.
            case 23: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHelpClick();
                }
                break;
            }
            // Id 24 comes from mCallback43 on signOutTv and is the highest id in use.
            case 24: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.MenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSignOutClick();
                }
                break;
            }
        }
    }
}
