/*
 * Exposes the notification-settings screen as a back arrow and seven Material switches, plus a
 * bindable NotificationSettingsViewModel that drives them. Subclasses fill the view fields through
 * the protected constructor and implement setViewModel. getViewModel returns whatever was last
 * stored in mViewModel. Inflate overloads load R.layout.fragment_menu_notifications through
 * inflateInternal, and bind overloads attach to a view already inflated from that layout.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package rw.afrikastream.afrikastream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rw.afrikastream.afrikastream.R;

public abstract class FragmentMenuNotificationsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backArrow;

    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial commentSm;

    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial followSm;

    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial likeSm;

    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial mentionCommentSm;

    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial mentionVideoSm;

    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial postSm;

    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial pushNotificationSm;

    @Bindable
    protected rw.afrikastream.afrikastream.ui.menu.notifications.NotificationSettingsViewModel mViewModel;

    /**
     * The switches arrive in alphabetical order of their field names, not screen order. The
     * subclass maps each one from a specific bindings[] slot, so reordering these parameters
     * requires the same change in its super call.
     */
    protected FragmentMenuNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView backArrow,
            com.google.android.material.switchmaterial.SwitchMaterial commentSm,
            com.google.android.material.switchmaterial.SwitchMaterial followSm,
            com.google.android.material.switchmaterial.SwitchMaterial likeSm,
            com.google.android.material.switchmaterial.SwitchMaterial mentionCommentSm,
            com.google.android.material.switchmaterial.SwitchMaterial mentionVideoSm,
            com.google.android.material.switchmaterial.SwitchMaterial postSm,
            com.google.android.material.switchmaterial.SwitchMaterial pushNotificationSm) {
        // _localFieldCount is 7 in the implementation, one per observed MutableLiveData of the
        // view model.
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrow = backArrow;
        this.commentSm = commentSm;
        this.followSm = followSm;
        this.likeSm = likeSm;
        this.mentionCommentSm = mentionCommentSm;
        this.mentionVideoSm = mentionVideoSm;
        this.postSm = postSm;
        this.pushNotificationSm = pushNotificationSm;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind, which re-reads
     * all seven switch values from the new model.
     */
    public abstract void setViewModel(@Nullable rw.afrikastream.afrikastream.ui.menu.notifications.NotificationSettingsViewModel viewModel);

    @Nullable
    public rw.afrikastream.afrikastream.ui.menu.notifications.NotificationSettingsViewModel getViewModel() {
        // May return null if no model has been set, or if null was set explicitly.
        return mViewModel;
    }

    @NonNull
    public static FragmentMenuNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null. When attachToRoot is false, root only supplies layout params.
        return ViewDataBinding.<FragmentMenuNotificationsBinding>inflateInternal(inflater, R.layout.fragment_menu_notifications, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMenuNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent and left unattached.
        return ViewDataBinding.<FragmentMenuNotificationsBinding>inflateInternal(inflater, R.layout.fragment_menu_notifications, null, false, component);
    }

    public static FragmentMenuNotificationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMenuNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by fragment_menu_notifications, and the cast assumes view came from
        // that layout.
        return (FragmentMenuNotificationsBinding)bind(component, view, R.layout.fragment_menu_notifications);
    }
}
