/*
 * Typed binding for activity_settings_mvvm. It exposes the toolbar, the floating-view switch and
 * the progress overlay as final fields filled once by the constructor. It also holds a
 * SettingsViewModel variable that the concrete subclass sets and binds to the switch. Inflate
 * overloads go through ViewDataBinding.inflateInternal and bind overloads through the base bind,
 * with this layout id; the shorter forms use DataBindingUtil.getDefaultComponent().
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

public abstract class ActivitySettingsMvvmBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar appBar;

    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial floatingViewSwitch;

    @NonNull
    public final rw.afrikastream.afrikastream.views.ProgressLoadingOverlay progressOverlay;

    @Bindable
    protected rw.afrikastream.afrikastream.ui.settings.SettingsViewModel mViewModel;

    /**
     * Views arrive already cast from the mapped bindings array; _localFieldCount is the number of
     * observable slots the base tracks, 1 for the model's LiveData here.
     */
    protected ActivitySettingsMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.Toolbar appBar,
            com.google.android.material.switchmaterial.SwitchMaterial floatingViewSwitch,
            rw.afrikastream.afrikastream.views.ProgressLoadingOverlay progressOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.floatingViewSwitch = floatingViewSwitch;
        this.progressOverlay = progressOverlay;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind, so the switch
     * changes when that rebind runs rather than inside this call.
     */
    public abstract void setViewModel(@Nullable rw.afrikastream.afrikastream.ui.settings.SettingsViewModel viewModel);

    @Nullable
    public rw.afrikastream.afrikastream.ui.settings.SettingsViewModel getViewModel() {
        // Returns the model last passed to setViewModel, or null if none has been set.
        return mViewModel;
    }

    @NonNull
    public static ActivitySettingsMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingsMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingsMvvmBinding>inflateInternal(inflater, R.layout.activity_settings_mvvm, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingsMvvmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingsMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and attachToRoot false; the caller must place the
        // root.
        return ViewDataBinding.<ActivitySettingsMvvmBinding>inflateInternal(inflater, R.layout.activity_settings_mvvm, null, false, component);
    }

    public static ActivitySettingsMvvmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsMvvmBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from activity_settings_mvvm.
        return (ActivitySettingsMvvmBinding)bind(component, view, R.layout.activity_settings_mvvm);
    }
}
