/*
 * Binds an edit-profile screen to an EditProfileViewModel in both directions. LiveData values are
 * pushed into the text fields, error labels, gender radio buttons, avatar image, progress overlay
 * and save-label color. Text typed into the full-name and user-name fields is pushed back into
 * their LiveData, and eight click sources are routed to view-model actions. All state lives in one
 * dirty-bit mask, mDirtyFlags, guarded by synchronizing on this. setViewModel, invalidateAll and
 * the per-LiveData change handlers set bits, and executeBindings takes and clears the mask, then
 * updates only the views whose update mask overlaps it.
 */
package rw.afrikastream.afrikastream.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.afrikastream.mtnrw.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import rw.afrikastream.afrikastream.adapters.DataBindingAdaptersKt;
import rw.afrikastream.afrikastream.generated.callback.OnClickListener;
import rw.afrikastream.afrikastream.liveData.SingleLiveEvent;
import rw.afrikastream.afrikastream.ui.profile.editProfile.EditProfileViewModel;
import rw.afrikastream.afrikastream.views.ProgressLoadingOverlay;

/**
 * Implements OnClickListener.Listener so that every click listener built in the constructor
 * funnels back into _internalCallbackOnClick with a numeric source id, while the view fields and
 * mViewModel come from the FragmentMenuEditProfileBinding base class.
 */
public class FragmentMenuEditProfileBindingImpl extends FragmentMenuEditProfileBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts with bindings of their own, so
     * mapBindings creates no nested bindings and hasPendingBindings has no children to ask.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have an id but no binding expression to their slot in the bindings
     * array; slots 15 to 22 come from here, while slots 0 to 14 are views that mapBindings finds
     * through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index must match the cast at the same position in the private constructor:
        // toolbar_cl lands at bindings[15] and is passed as a ConstraintLayout, and content_cl at
        // 18 likewise.
        sViewsWithIds.put(R.id.toolbar_cl, 15);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.toolbar_inner, 16);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.edit_iv, 17);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.content_cl, 18);
        sViewsWithIds.put(R.id.gender_tv, 19);
        sViewsWithIds.put(R.id.view_gender, 20);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.full_name_tl, 21);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.user_name_tl, 22);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener fullNameEtandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each edit of fullNameEt, through the text watcher that executeBindings
        // installs, and copies the field's current text into viewModel.fullName. If the view model
        // or its LiveData is null, the typed text is simply not stored anywhere. Setting the
        // LiveData fires onChangeViewModelFullName and a rebind. TextViewBindingAdapter.setText
        // then leaves the field untouched when the text is unchanged, which keeps this round trip
        // from looping.
        @Override
        public void onChange() {
            // Inverse of viewModel.fullName.getValue()
            java.lang.String viewModelFullNameGetValue = TextViewBindingAdapter.getTextString(fullNameEt);
            EditProfileViewModel viewModel = mViewModel;
            boolean viewModelFullNameGetJavaLangObjectNull = false;
            // viewModel.fullName
            MutableLiveData<java.lang.String> viewModelFullName = null;

            // One boolean is reused for both null checks, first on the view model and then on the
            // LiveData it returns.
            viewModelFullNameGetJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFullNameGetJavaLangObjectNull) {

                viewModelFullName = viewModel.getFullName();

                viewModelFullNameGetJavaLangObjectNull = (viewModelFullName) != (null);
                if (viewModelFullNameGetJavaLangObjectNull) {

                    // MutableLiveData.setValue must be called on the main thread; text-watcher
                    // callbacks arrive there.
                    viewModelFullName.setValue(((java.lang.String) (viewModelFullNameGetValue)));
                }
            }
        }
    };
    /**
     * Same round trip as the full-name listener, but from userNameEt into viewModel.userName,
     * dropping the text when either the view model or its LiveData is null.
     */
    private InverseBindingListener userNameEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.getValue()
            java.lang.String viewModelUserNameGetValue = TextViewBindingAdapter.getTextString(userNameEt);
            EditProfileViewModel viewModel = mViewModel;
            boolean viewModelUserNameGetJavaLangObjectNull = false;
            // viewModel.userName
            MutableLiveData<java.lang.String> viewModelUserName = null;

            viewModelUserNameGetJavaLangObjectNull = (viewModel) != (null);
            if (viewModelUserNameGetJavaLangObjectNull) {

                viewModelUserName = viewModel.getUserName();

                viewModelUserNameGetJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameGetJavaLangObjectNull) {

                    viewModelUserName.setValue(((java.lang.String) (viewModelUserNameGetValue)));
                }
            }
        }
    };
    /**
     * Bit layout: 0x1 to 0x4000 are one bit per LiveData slot (bit = 1 << slot, so slot 9 is
     * 0x200), 0x8000 means the view model was replaced, and 0x10000 means rebind everything. The
     * initial -1 sets every bit until the constructor's invalidateAll replaces it with 0x10000.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback59;
    /**
     * The number in each mCallback name is not its source id: the constructor gives mCallback57 id
     * 1 and so on up to mCallback64 with id 8, and _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final View.OnClickListener mCallback62;
    @Nullable
    private final View.OnClickListener mCallback63;
    @Nullable
    private final View.OnClickListener mCallback57;
    @Nullable
    private final View.OnClickListener mCallback64;
    @Nullable
    private final View.OnClickListener mCallback60;
    @Nullable
    private final View.OnClickListener mCallback58;
    @Nullable
    private final View.OnClickListener mCallback61;

    /**
     * mapBindings walks the root view tree into a 23-element array, 15 tagged views plus the 8
     * id-only views listed in sViewsWithIds, before handing it to the private constructor.
     */
    public FragmentMenuEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The 15 passed to the base class is the number of observable slots, matching cases 0 to 14 in
     * onFieldChange. Each cast then picks a view out of bindings by index, in the order the
     * base-class constructor expects its view parameters.
     */
    private FragmentMenuEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (LinearLayout) bindings[0]
            , (ConstraintLayout) bindings[18]
            , (MaterialButton) bindings[14]
            , (AppCompatTextView) bindings[17]
            , (AppCompatRadioButton) bindings[8]
            , (AppCompatTextView) bindings[10]
            , (TextInputEditText) bindings[9]
            , (TextInputLayout) bindings[21]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[19]
            , (AppCompatRadioButton) bindings[7]
            , (AppCompatImageView) bindings[4]
            , (ProgressLoadingOverlay) bindings[13]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (ConstraintLayout) bindings[15]
            , (View) bindings[16]
            , (AppCompatTextView) bindings[12]
            , (TextInputEditText) bindings[11]
            , (TextInputLayout) bindings[22]
            , (View) bindings[20]
            );
        // Clears the binding tags that mapBindings used to locate these views, now that each one
        // is held in a field.
        this.backwardIv.setTag(null);
        this.changeAvatarTv.setTag(null);
        this.containerLl.setTag(null);
        this.createProfileBtn.setTag(null);
        this.femaleCb.setTag(null);
        this.fullNameErrorTv.setTag(null);
        this.fullNameEt.setTag(null);
        this.genderErrorTv.setTag(null);
        this.maleCb.setTag(null);
        this.profileIv.setTag(null);
        this.progressOverlay.setTag(null);
        this.saveTv.setTag(null);
        this.skipTv.setTag(null);
        this.userNameErrorTv.setTag(null);
        this.userNameEt.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 3);
        // Source ids map in _internalCallbackOnClick to: 1 back icon, 2 save label, 3 skip label,
        // 4 profile image, 5 change-avatar label, 6 male button, 7 female button, 8 create-profile
        // button.
        mCallback62 = new OnClickListener(this, 6);
        mCallback63 = new OnClickListener(this, 7);
        mCallback57 = new OnClickListener(this, 1);
        mCallback64 = new OnClickListener(this, 8);
        mCallback60 = new OnClickListener(this, 4);
        mCallback58 = new OnClickListener(this, 2);
        mCallback61 = new OnClickListener(this, 5);
        // Must run after the listener fields are assigned, because the first executeBindings sees
        // the 0x10000 bit and installs those listeners on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing loses no pending work, since every update mask in
        // executeBindings contains 0x10000, so that bit alone makes every block run.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations before the next frame cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still owed; with sIncludes null there are no child
        // bindings whose state would also count.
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
        // Variable id 4, the view model, is the only one accepted. Any other id leaves the binding
        // unchanged and returns false, so a caller can tell the variable is not part of this
        // layout.
        if (4 == variableId) {
            setViewModel((EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8000 appears in every LiveData update mask, so a new view model causes all of its
            // LiveData to be re-read and re-registered. It is absent from the 0x10000-only block,
            // so click listeners and text watchers are not reinstalled; they read mViewModel at
            // event time anyway.
            mDirtyFlags |= 0x8000L;
        }
        // Notifies observers of this binding that variable 4 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the base class when the LiveData registered in slot localFieldId emits. Slot
        // numbers are those passed to updateLiveDataRegistration in executeBindings, and returning
        // true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFullNameEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelGenderError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsBioEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelProgressVisibility((rw.afrikastream.afrikastream.liveData.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsBirthDateEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelUserAvatar((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsMaleEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelIsHometownEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelUserNameError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelFullNameError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelFullName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelIsFemaleEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelIsPhoneNumberEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelIsUserNameEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets only its own slot bit, and only for fieldId 0, which is what a LiveData
     * change reports. Any other fieldId returns false, so no rebind follows.
     */
    private boolean onChangeViewModelIsFullNameEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFullNameEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGenderError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGenderError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBioEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBioEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The progress flag is a SingleLiveEvent but is handled exactly like the MutableLiveData
     * slots, through slot 3 and bit 0x8.
     */
    private boolean onChangeViewModelProgressVisibility(rw.afrikastream.afrikastream.liveData.SingleLiveEvent<java.lang.Boolean> ViewModelProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBirthDateEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBirthDateEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMaleEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsMaleEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHometownEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsHometownEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a new userNameError value sets 0x200. The only mask containing that bit is 0x18200,
     * so the next executeBindings updates userNameErrorTv and nothing else.
     */
    private boolean onChangeViewModelUserNameError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullNameError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFullNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFullName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFemaleEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFemaleEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPhoneNumberEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPhoneNumberEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUserNameEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsUserNameEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads only the LiveData whose bits are dirty, registers observers for them, computes derived
     * values, then applies them to the views. The local copy of the flags gains extra bits above
     * 0x10000 during the run that record which branch of the enable chain was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while this pass runs sets a
        // fresh bit in mDirtyFlags and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditProfileViewModel viewModel = mViewModel;
        LiveData<java.lang.Boolean> viewModelIsFullNameEnable = null;
        LiveData<java.lang.String> viewModelGenderError = null;
        SingleLiveEvent<java.lang.Boolean> viewModelProgressVisibility = null;
        LiveData<java.lang.String> viewModelUserName = null;
        LiveData<java.lang.String> viewModelUserAvatar = null;
        LiveData<java.lang.Boolean> viewModelIsMaleEnable = null;
        LiveData<java.lang.String> viewModelUserNameError = null;
        LiveData<java.lang.String> viewModelFullNameError = null;
        LiveData<java.lang.String> viewModelFullName = null;
        LiveData<java.lang.Boolean> viewModelIsFemaleEnable = null;
        LiveData<java.lang.Boolean> viewModelIsUserNameEnable = null;
        LiveData<java.lang.Boolean> viewModelIsPhoneNumberEnable = null;
        LiveData<java.lang.Boolean> viewModelIsHometownEnable = null;
        LiveData<java.lang.Boolean> viewModelIsBioEnable = null;
        LiveData<java.lang.Boolean> viewModelIsBirthDateEnable = null;
        boolean viewModelIsFullNameEnableGetValue = false;
        java.lang.String viewModelGenderErrorGetValue = null;
        boolean viewModelProgressVisibilityGetValue = false;
        java.lang.String viewModelUserNameGetValue = null;
        java.lang.String viewModelUserAvatarGetValue = null;
        boolean viewModelIsMaleEnableGetValue = false;
        View.OnFocusChangeListener viewModelOnEditTextFocusChangeListener = null;
        java.lang.String viewModelUserNameErrorGetValue = null;
        java.lang.String viewModelFullNameErrorGetValue = null;
        java.lang.String viewModelFullNameGetValue = null;
        boolean viewModelIsFemaleEnableGetValue = false;
        boolean viewModelIsUserNameEnableGetValue = false;
        boolean viewModelIsPhoneNumberEnableGetValue = false;
        boolean viewModelIsHometownEnableGetValue = false;
        boolean viewModelIsBioEnableGetValue = false;
        boolean viewModelIsBirthDateEnableGetValue = false;
        // Running conjunctions of the "enable" flags; each later flag is only read while all earlier ones hold
        boolean fullNameAndUserNameEnable = false;
        boolean upToPhoneNumberEnable = false;
        boolean upToHometownEnable = false;
        boolean upToBioEnable = false;
        boolean allFieldsEnable = false;
        // Stays 0 unless the enable chain runs, but it is applied only under the same 0x1e125 mask
        // in which the chain assigns it, so 0 is never written to saveTv.
        int saveTvTextColor = 0;

        // 0x1ffff covers all 17 stored bits, so these reads are skipped only when nothing at all
        // is dirty.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            // 0x1e125 is the full and view-model bits plus slots 0, 2, 5, 8, 13 and 14, the six
            // enable flags; a change to any of them reruns the whole chain from the full-name flag
            // on.
            if ((dirtyFlags & 0x1e125L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFullNameEnable()
                        viewModelIsFullNameEnable = viewModel.isFullNameEnable();
                    }
                    // Passing null unregisters whatever LiveData slot 0 held before; passing a
                    // LiveData starts observing it, so later emissions reach
                    // onChangeViewModelIsFullNameEnable.
                    updateLiveDataRegistration(0, viewModelIsFullNameEnable);

                    // read safeUnbox(viewModel.isFullNameEnable().getValue())
                    viewModelIsFullNameEnableGetValue = ViewDataBinding.safeUnbox(viewModelIsFullNameEnable != null ? viewModelIsFullNameEnable.getValue() : null);
                // The result is recorded in local bit 0x10000000 when true or 0x8000000 when
                // false; only the true bit lets the user-name flag be read below.
                if((dirtyFlags & 0x1e125L) != 0) {
                    if(viewModelIsFullNameEnableGetValue) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
            }

            // Mask 0x18002: a full rebind, a new view model, or a change in slot 1 refreshes the
            // gender error text.
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getGenderError()
                        viewModelGenderError = viewModel.getGenderError();
                    }
                    updateLiveDataRegistration(1, viewModelGenderError);

                    if (viewModelGenderError != null) {
                        // read viewModel.getGenderError().getValue()
                        viewModelGenderErrorGetValue = viewModelGenderError.getValue();
                    }
            }

            if ((dirtyFlags & 0x18008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProgressVisibility()
                        viewModelProgressVisibility = viewModel.getProgressVisibility();
                    }
                    updateLiveDataRegistration(3, viewModelProgressVisibility);

                    // read safeUnbox(viewModel.getProgressVisibility().getValue())
                    viewModelProgressVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelProgressVisibility != null ? viewModelProgressVisibility.getValue() : null);
            }

            if ((dirtyFlags & 0x18010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getUserName()
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateLiveDataRegistration(4, viewModelUserName);

                    if (viewModelUserName != null) {
                        // read viewModel.getUserName().getValue()
                        viewModelUserNameGetValue = viewModelUserName.getValue();
                    }
            }

            // The avatar value may be null and is still passed to the image adapter below, which
            // also receives a placeholder drawable.
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getUserAvatar()
                        viewModelUserAvatar = viewModel.getUserAvatar();
                    }
                    updateLiveDataRegistration(6, viewModelUserAvatar);

                    if (viewModelUserAvatar != null) {
                        // read viewModel.getUserAvatar().getValue()
                        viewModelUserAvatarGetValue = viewModelUserAvatar.getValue();
                    }
            }

            if ((dirtyFlags & 0x18080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMaleEnable()
                        viewModelIsMaleEnable = viewModel.isMaleEnable();
                    }
                    updateLiveDataRegistration(7, viewModelIsMaleEnable);

                    // read safeUnbox(viewModel.isMaleEnable().getValue())
                    viewModelIsMaleEnableGetValue = ViewDataBinding.safeUnbox(viewModelIsMaleEnable != null ? viewModelIsMaleEnable.getValue() : null);
            }

            // The focus listener comes from a plain getter, not LiveData, so it has no slot and is
            // refreshed only on a full rebind or a new view model (0x18000).
            if ((dirtyFlags & 0x18000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOnEditTextFocusChangeListener()
                        viewModelOnEditTextFocusChangeListener = viewModel.getOnEditTextFocusChangeListener();
                    }
            }

            if ((dirtyFlags & 0x18200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getUserNameError()
                        viewModelUserNameError = viewModel.getUserNameError();
                    }
                    updateLiveDataRegistration(9, viewModelUserNameError);

                    if (viewModelUserNameError != null) {
                        // read viewModel.getUserNameError().getValue()
                        viewModelUserNameErrorGetValue = viewModelUserNameError.getValue();
                    }
            }

            if ((dirtyFlags & 0x18400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFullNameError()
                        viewModelFullNameError = viewModel.getFullNameError();
                    }
                    updateLiveDataRegistration(10, viewModelFullNameError);

                    if (viewModelFullNameError != null) {
                        // read viewModel.getFullNameError().getValue()
                        viewModelFullNameErrorGetValue = viewModelFullNameError.getValue();
                    }
            }

            if ((dirtyFlags & 0x18800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFullName()
                        viewModelFullName = viewModel.getFullName();
                    }
                    updateLiveDataRegistration(11, viewModelFullName);

                    if (viewModelFullName != null) {
                        // read viewModel.getFullName().getValue()
                        viewModelFullNameGetValue = viewModelFullName.getValue();
                    }
            }

            // The female flag only drives the female button's checked state; it is separate from
            // the enable chain that colors the save label.
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFemaleEnable()
                        viewModelIsFemaleEnable = viewModel.isFemaleEnable();
                    }
                    updateLiveDataRegistration(12, viewModelIsFemaleEnable);

                    // read safeUnbox(viewModel.isFemaleEnable().getValue())
                    viewModelIsFemaleEnableGetValue = ViewDataBinding.safeUnbox(viewModelIsFemaleEnable != null ? viewModelIsFemaleEnable.getValue() : null);
            }
        }

        // The user-name flag is read and observed only when the full-name flag was true; otherwise
        // it keeps its default of false.
        if ((dirtyFlags & 0x10000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isUserNameEnable()
                    viewModelIsUserNameEnable = viewModel.isUserNameEnable();
                }
                updateLiveDataRegistration(14, viewModelIsUserNameEnable);

                // read safeUnbox(viewModel.isUserNameEnable().getValue())
                viewModelIsUserNameEnableGetValue = ViewDataBinding.safeUnbox(viewModelIsUserNameEnable != null ? viewModelIsUserNameEnable.getValue() : null);
        }

        if ((dirtyFlags & 0x1e125L) != 0) {

            // First link of the chain: full name and user name must both be enabled; the outcome
            // picks bit 0x1000000 (true) or 0x800000 (false).
            fullNameAndUserNameEnable = viewModelIsFullNameEnableGetValue && viewModelIsUserNameEnableGetValue;
            if((dirtyFlags & 0x1e125L) != 0) {
                if(fullNameAndUserNameEnable) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
       }

        // The phone-number flag is read only when the first link held, so with the full-name flag
        // false none of the later flags are read.
        if ((dirtyFlags & 0x1000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isPhoneNumberEnable()
                    viewModelIsPhoneNumberEnable = viewModel.isPhoneNumberEnable();
                }
                updateLiveDataRegistration(13, viewModelIsPhoneNumberEnable);

                // read safeUnbox(viewModel.isPhoneNumberEnable().getValue())
                viewModelIsPhoneNumberEnableGetValue = ViewDataBinding.safeUnbox(viewModelIsPhoneNumberEnable != null ? viewModelIsPhoneNumberEnable.getValue() : null);
        }

        if ((dirtyFlags & 0x1e125L) != 0) {

            // Second link; true sets 0x100000, which is the only bit that lets the hometown flag
            // be read next.
            upToPhoneNumberEnable = fullNameAndUserNameEnable && viewModelIsPhoneNumberEnableGetValue;
            if((dirtyFlags & 0x1e125L) != 0) {
                if(upToPhoneNumberEnable) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
       }

        // Reached only when full name, user name and phone number are all enabled.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isHometownEnable()
                    viewModelIsHometownEnable = viewModel.isHometownEnable();
                }
                updateLiveDataRegistration(8, viewModelIsHometownEnable);

                // read safeUnbox(viewModel.isHometownEnable().getValue())
                viewModelIsHometownEnableGetValue = ViewDataBinding.safeUnbox(viewModelIsHometownEnable != null ? viewModelIsHometownEnable.getValue() : null);
        }

        if ((dirtyFlags & 0x1e125L) != 0) {

            // Third link; true sets 0x40000, which is the only bit that lets the bio flag be read
            // next.
            upToHometownEnable = upToPhoneNumberEnable && viewModelIsHometownEnableGetValue;
            if((dirtyFlags & 0x1e125L) != 0) {
                if(upToHometownEnable) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
       }

        // Reached only when the four earlier flags are all enabled.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isBioEnable()
                    viewModelIsBioEnable = viewModel.isBioEnable();
                }
                updateLiveDataRegistration(2, viewModelIsBioEnable);

                // read safeUnbox(viewModel.isBioEnable().getValue())
                viewModelIsBioEnableGetValue = ViewDataBinding.safeUnbox(viewModelIsBioEnable != null ? viewModelIsBioEnable.getValue() : null);
        }

        if ((dirtyFlags & 0x1e125L) != 0) {

            // Fourth link; true sets 0x4000000, which is the only bit that lets the birth-date
            // flag be read next.
            upToBioEnable = upToHometownEnable && viewModelIsBioEnableGetValue;
            if((dirtyFlags & 0x1e125L) != 0) {
                if(upToBioEnable) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
       }

        if ((dirtyFlags & 0x4000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isBirthDateEnable()
                    viewModelIsBirthDateEnable = viewModel.isBirthDateEnable();
                }
                updateLiveDataRegistration(5, viewModelIsBirthDateEnable);

                // read safeUnbox(viewModel.isBirthDateEnable().getValue())
                viewModelIsBirthDateEnableGetValue = ViewDataBinding.safeUnbox(viewModelIsBirthDateEnable != null ? viewModelIsBirthDateEnable.getValue() : null);
        }

        if ((dirtyFlags & 0x1e125L) != 0) {

            // Example: full name true, user name true, phone false. The first link is true, phone
            // is read as false, the second link is false, hometown, bio and birth date are never
            // read, and allFieldsEnable ends false, giving silver.
            allFieldsEnable = upToBioEnable && viewModelIsBirthDateEnableGetValue;
            if ((dirtyFlags & 0x1e125L) != 0) {
                if (allFieldsEnable) {
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x200000L;
                }
            }

            // lightOrange only when all six enable flags are true, silver in every other case,
            // including when there is no view model, since safeUnbox yields false.
            if (allFieldsEnable) {
                    saveTvTextColor = getColorFromResource(this.saveTv, rw.afrikastream.afrikastream.R.color.lightOrange);
            }
            else {
                    saveTvTextColor = getColorFromResource(this.saveTv, rw.afrikastream.afrikastream.R.color.silver);
            }
       }
        // Only a full rebind (0x10000) installs the click listeners and text watchers, so they are
        // set once after construction and are not tied to a particular view model.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.backwardIv.setOnClickListener(mCallback57);
            this.changeAvatarTv.setOnClickListener(mCallback61);
            this.createProfileBtn.setOnClickListener(mCallback64);
            this.femaleCb.setOnClickListener(mCallback63);
            // Only the last argument is set, so the watcher does nothing but report each change to
            // fullNameEtandroidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.fullNameEt, null, null, null, fullNameEtandroidTextAttrChanged);
            this.maleCb.setOnClickListener(mCallback62);
            this.profileIv.setOnClickListener(mCallback60);
            this.saveTv.setOnClickListener(mCallback58);
            this.skipTv.setOnClickListener(mCallback59);
            TextViewBindingAdapter.setTextWatcher(this.userNameEt, null, null, null, userNameEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            // Mask 0x19000: the female button's checked state follows slot 12 or a full or
            // view-model rebind.
            CompoundButtonBindingAdapter.setChecked(this.femaleCb, viewModelIsFemaleEnableGetValue);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            // The text and the visibility adapter receive the same error string, which may be null
            // when there is no view model or value.
            TextViewBindingAdapter.setText(this.fullNameErrorTv, viewModelFullNameErrorGetValue);
            DataBindingAdaptersKt.setVisibilityIfNotEmpty(this.fullNameErrorTv, viewModelFullNameErrorGetValue);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            // Writes viewModel.fullName into the field; an unchanged value leaves the field's
            // current text and cursor alone.
            TextViewBindingAdapter.setText(this.fullNameEt, viewModelFullNameGetValue);
        }
        if ((dirtyFlags & 0x18000L) != 0) {

            // One listener instance, taken from the view model, is shared by both text fields.
            DataBindingAdaptersKt.setOnFocusListener(this.fullNameEt, viewModelOnEditTextFocusChangeListener);
            DataBindingAdaptersKt.setOnFocusListener(this.userNameEt, viewModelOnEditTextFocusChangeListener);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            // The gender error label only gets its text here, with no visibility call as for the
            // other two error labels.
            TextViewBindingAdapter.setText(this.genderErrorTv, viewModelGenderErrorGetValue);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            // Mask 0x18080: the male button's checked state follows slot 7.
            CompoundButtonBindingAdapter.setChecked(this.maleCb, viewModelIsMaleEnableGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            // The placeholder drawable is resolved from profileIv's context on each avatar change.
            DataBindingAdaptersKt.setGlideImage(this.profileIv, viewModelUserAvatarGetValue, null, AppCompatResources.getDrawable(this.profileIv.getContext(), rw.afrikastream.afrikastream.R.drawable.photo_white_placeholder), null, java.lang.Boolean.TRUE, null, null);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            // Receives the unboxed progress flag, so a missing view model or value hands the
            // overlay false.
            DataBindingAdaptersKt.setVisibility(this.progressOverlay, viewModelProgressVisibilityGetValue);
        }
        if ((dirtyFlags & 0x1e125L) != 0) {

                // Applied under the same mask as the color computation, so saveTvTextColor here
                // always holds the color chosen above.
                this.saveTv.setTextColor(saveTvTextColor);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            TextViewBindingAdapter.setText(this.userNameErrorTv, viewModelUserNameErrorGetValue);
            // Same pairing as the full-name error: one string goes to both the text and the
            // visibility adapter.
            DataBindingAdaptersKt.setVisibilityIfNotEmpty(this.userNameErrorTv, viewModelUserNameErrorGetValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            // Writes viewModel.userName into the field, the outbound half of the two-way binding
            // completed by userNameEtandroidTextAttrChanged.
            TextViewBindingAdapter.setText(this.userNameEt, viewModelUserNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reads mViewModel at click time, so any click before setViewModel, or after it is set to
        // null, does nothing.
        switch(sourceId) {
            case 1: {
                EditProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onBacwardClick();
                }
                break;
            }
            // Both source id 2 (the save label) and source id 8 (the create-profile button) end in
            // onSaveClick.
            case 2: {
                EditProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSaveClick();
                }
                break;
            }
            case 3: {
                EditProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSkipClick();
                }
                break;
            }
            // Both source id 4 (the profile image) and source id 5 (the change-avatar label) end
            // in onPhotoClick.
            case 4: {
                EditProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onPhotoClick();
                }
                break;
            }
            case 5: {
                EditProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onPhotoClick();
                }
                break;
            }
            // The gender buttons only report the click; their checked state is set back from
            // isMaleEnable and isFemaleEnable during the next rebind.
            case 6: {
                EditProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMaleGenderClick();
                }
                break;
            }
            case 7: {
                EditProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onFemaleGenderClick();
                }
                break;
            }
            case 8: {
                EditProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSaveClick();
                }
                break;
            }
        }
    }
}
