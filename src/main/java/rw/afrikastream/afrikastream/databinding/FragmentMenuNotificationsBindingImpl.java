/*
 * Links NotificationSettingsViewModel to the notifications screen in both directions. Each of the
 * seven switches shows the Boolean held in a MutableLiveData from the model, observed as local
 * fields 0–6. Clicks on the back arrow and the switches go through listeners with source ids 1–8
 * into _internalCallbackOnClick, which calls the matching model method. A dirty mask tracks what
 * changed: bits 0–6 for the LiveData values, bit 7 for the model and bit 8 for a full rebind.
 * setViewModel, the onChange handlers and invalidateAll set bits, and executeBindings consumes
 * them.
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

public class FragmentMenuNotificationsBindingImpl extends FragmentMenuNotificationsBinding implements rw.afrikastream.afrikastream.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id, so all nine slots come from views that take part in
        // binding expressions; each one has its tag cleared in the constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each callback is created once in the constructor with the same number as its source id. Id 1
     * goes on the back arrow and ids 2–8 on the switches, in the order executeBindings attaches
     * them.
     */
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
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public FragmentMenuNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root LinearLayout in 0, the back arrow in 1, and the switches in 2–8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMenuNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData registrations (ids 0–6). The slot order here is 1 back
        // arrow, 6 comment, 5 follow, 3 like, 8 mention comment, 7 mention video, 4 post and 2
        // push notification.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.backArrow.setTag(null);
        this.commentSm.setTag(null);
        this.followSm.setTag(null);
        this.likeSm.setTag(null);
        this.mboundView0.setTag(null);
        this.mentionCommentSm.setTag(null);
        this.mentionVideoSm.setTag(null);
        this.postSm.setTag(null);
        this.pushNotificationSm.setTag(null);
        // After each mapped view's tag is cleared, the root tag is set to this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 1);
        mCallback2 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 2);
        mCallback3 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 3);
        mCallback4 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 4);
        mCallback5 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 5);
        mCallback6 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 6);
        mCallback7 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 7);
        mCallback8 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 8);
        // This runs after every view and callback is assigned, so the first executeBindings finds
        // them all ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 attaches the listeners. Every switch mask (0x181, 0x182, …, 0x1c0) also
                // includes 0x100, so this one bit also refreshes all seven switches; for example,
                // 0x100 & 0x181 is nonzero.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a single LiveData change or a full refresh, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id changes nothing and returns false. A
        // non-null variable of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((rw.afrikastream.afrikastream.ui.menu.notifications.NotificationSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable rw.afrikastream.afrikastream.ui.menu.notifications.NotificationSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 7 is in every switch mask, so a new model makes all seven values be re-read and
            // their observers re-registered. Bit 8 stays clear, so listeners are not reattached;
            // they read mViewModel only when clicked.
            mDirtyFlags |= 0x80L;
        }
        // Announces the change to observers of this binding's viewModel property before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings, and
        // it matches the dirty bit each handler sets: 0 push notification, 1 like, 2 post, 3
        // follow, 4 comment, 5 mention video, 6 mention comment.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPushNotification((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLike((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsPost((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsFollow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsComment((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsMentionVideo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsMentionComment((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown ids leave the mask untouched and report no change.
        return false;
    }
    private boolean onChangeViewModelIsPushNotification(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPushNotification, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. Returning true reports the change so
        // a rebind follows, and executeBindings then refreshes just pushNotificationSm through
        // mask 0x181.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLike(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLike, int fieldId) {
        // Bit 1 (0x2) is tested only by the like-switch mask 0x182.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPost(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPost, int fieldId) {
        // Bit 2 (0x4) belongs to the post switch via mask 0x184.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFollow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFollow, int fieldId) {
        // Bit 3 (0x8) belongs to the follow switch via mask 0x188.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsComment(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsComment, int fieldId) {
        // Bit 4 (0x10) belongs to the comment switch via mask 0x190.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMentionVideo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsMentionVideo, int fieldId) {
        // Bit 5 (0x20) belongs to the mention-video switch via mask 0x1a0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMentionComment(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsMentionComment, int fieldId) {
        // Bit 6 (0x40) belongs to the mention-comment switch via mask 0x1c0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            // The mask is snapshotted and cleared under the lock. A change arriving during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every read in this pass uses the same object
        // even if setViewModel runs concurrently.
        rw.afrikastream.afrikastream.ui.menu.notifications.NotificationSettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPushNotification = null;
        // Each value defaults to false, so a switch is unchecked when the model, its LiveData or
        // the held value is null.
        boolean viewModelIsPushNotificationGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLike = null;
        boolean viewModelIsLikeGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPost = null;
        boolean viewModelIsPostGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsFollow = null;
        boolean viewModelIsFollowGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsComment = null;
        boolean viewModelIsCommentGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsMentionVideo = null;
        boolean viewModelIsMentionVideoGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsMentionComment = null;
        boolean viewModelIsMentionCommentGetValue = false;

        // 0x1ff covers bits 0–8; with none of them set, all reads are skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 combines bit 0 (the LiveData), bit 7 (the model) and bit 8 (full rebind). For
            // example, a mask of 0x80 after setViewModel passes, while a mask of 0x2 from a like
            // change does not.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPushNotification
                        viewModelIsPushNotification = viewModel.isPushNotification();
                    }
                    // This runs even when the LiveData is null, so replacing or clearing the model
                    // moves the observer off the old LiveData instead of leaving it attached.
                    updateLiveDataRegistration(0, viewModelIsPushNotification);


                    // safeUnbox turns a null Boolean into false, avoiding an unboxing exception.
                    if (viewModelIsPushNotification != null) {
                        // read viewModel.isPushNotification.getValue()
                        viewModelIsPushNotificationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPushNotification.getValue());
                    }
            }


            // 0x182 covers the like LiveData, the model and a full rebind; the same pattern
            // repeats for each switch below.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLike
                        viewModelIsLike = viewModel.isLike();
                    }
                    // Watched as local field 1, so its changes arrive through
                    // onChangeViewModelIsLike.
                    updateLiveDataRegistration(1, viewModelIsLike);


                    if (viewModelIsLike != null) {
                        // read viewModel.isLike.getValue()
                        viewModelIsLikeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLike.getValue());
                    }
            }


            // 0x184: the post LiveData, the model or a full rebind.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPost
                        viewModelIsPost = viewModel.isPost();
                    }
                    updateLiveDataRegistration(2, viewModelIsPost);


                    if (viewModelIsPost != null) {
                        // read viewModel.isPost.getValue()
                        viewModelIsPostGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPost.getValue());
                    }
            }


            // 0x188: the follow LiveData, the model or a full rebind.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFollow
                        viewModelIsFollow = viewModel.isFollow();
                    }
                    updateLiveDataRegistration(3, viewModelIsFollow);


                    if (viewModelIsFollow != null) {
                        // read viewModel.isFollow.getValue()
                        viewModelIsFollowGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFollow.getValue());
                    }
            }


            // 0x190: the comment LiveData, the model or a full rebind.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isComment
                        viewModelIsComment = viewModel.isComment();
                    }
                    updateLiveDataRegistration(4, viewModelIsComment);


                    if (viewModelIsComment != null) {
                        // read viewModel.isComment.getValue()
                        viewModelIsCommentGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsComment.getValue());
                    }
            }


            // 0x1a0: the mention-video LiveData, the model or a full rebind.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMentionVideo
                        viewModelIsMentionVideo = viewModel.isMentionVideo();
                    }
                    updateLiveDataRegistration(5, viewModelIsMentionVideo);


                    if (viewModelIsMentionVideo != null) {
                        // read viewModel.isMentionVideo.getValue()
                        viewModelIsMentionVideoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMentionVideo.getValue());
                    }
            }


            // 0x1c0: the mention-comment LiveData, the model or a full rebind.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMentionComment
                        viewModelIsMentionComment = viewModel.isMentionComment();
                    }
                    updateLiveDataRegistration(6, viewModelIsMentionComment);


                    if (viewModelIsMentionComment != null) {
                        // read viewModel.isMentionComment.getValue()
                        viewModelIsMentionCommentGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMentionComment.getValue());
                    }
            }
        }
        // Each switch is written under the same mask used to compute its value, so a switch whose
        // value was not recomputed is left alone rather than reset to false.
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pushNotificationSm, viewModelIsPushNotificationGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.likeSm, viewModelIsLikeGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.postSm, viewModelIsPostGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.followSm, viewModelIsFollowGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.commentSm, viewModelIsCommentGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mentionVideoSm, viewModelIsMentionVideoGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mentionCommentSm, viewModelIsMentionCommentGetValue);
        }
        // Listeners are set only on a full rebind (bit 8). A model swap does not need them,
        // because each callback looks up mViewModel at click time.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            this.backArrow.setOnClickListener(mCallback1);
            this.pushNotificationSm.setOnClickListener(mCallback2);
            this.likeSm.setOnClickListener(mCallback3);
            this.postSm.setOnClickListener(mCallback4);
            this.followSm.setOnClickListener(mCallback5);
            this.commentSm.setOnClickListener(mCallback6);
            this.mentionVideoSm.setOnClickListener(mCallback7);
            this.mentionCommentSm.setOnClickListener(mCallback8);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each callback in the constructor: 1 back, 2 push
        // notification, 3 like, 4 post, 5 follow, 6 comment, 7 mention video, 8 mention comment.
        // Every case does nothing when no model is set, and the clicked view argument is not used.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.notifications.NotificationSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The local copy is checked and then called, so a model cleared on another thread
                // between the check and the call cannot cause a null dereference.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.notifications.NotificationSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The switch is handled with a click listener rather than a checked-change
                    // listener, so only user clicks reach the model; setChecked in executeBindings
                    // does not call back into it.
                    viewModel.onPushNotificationClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.notifications.NotificationSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onLikeClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.notifications.NotificationSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPostClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.notifications.NotificationSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFollowClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.notifications.NotificationSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCommentClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.notifications.NotificationSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMentionVideoClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                rw.afrikastream.afrikastream.ui.menu.notifications.NotificationSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMentionCommentClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isPushNotification
        flag 1 (0x2L): viewModel.isLike
        flag 2 (0x4L): viewModel.isPost
        flag 3 (0x8L): viewModel.isFollow
        flag 4 (0x10L): viewModel.isComment
        flag 5 (0x20L): viewModel.isMentionVideo
        flag 6 (0x40L): viewModel.isMentionComment
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
    //end
}
