/*
 * Holds typed references to the settings menu views and a bindable SettingsViewModel for
 * R.layout.fragment_menu_settings. The static inflate and bind factories hand the layout id to
 * ViewDataBinding, which builds the concrete binding for that layout. The subclass supplies
 * setViewModel, and the view model must be set before clicks or switch values reach the view
 * model. Until then mViewModel stays null and getViewModel returns null.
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

public abstract class FragmentMenuSettingsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView accountTv;

    @NonNull
    public final android.widget.LinearLayout autoRenewalLl;

    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial autoRenewalSm;

    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial autoplaySm;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backArrow;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView changeNumberTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView notificationsTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView parentalControlTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView postsTv;

    /**
     * Written by the subclass's setViewModel and read by getViewModel and by the subclass's click
     * and switch handlers. It is null until a view model is set.
     */
    @Bindable
    protected rw.afrikastream.afrikastream.ui.menu.settings.SettingsViewModel mViewModel;

    /**
     * Receives views that the subclass has already found in the inflated layout. _localFieldCount
     * tells the base class how many observable slots to track; the subclass passes 2.
     */
    protected FragmentMenuSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatTextView accountTv,
            android.widget.LinearLayout autoRenewalLl,
            com.google.android.material.switchmaterial.SwitchMaterial autoRenewalSm,
            com.google.android.material.switchmaterial.SwitchMaterial autoplaySm,
            androidx.appcompat.widget.AppCompatImageView backArrow,
            androidx.appcompat.widget.AppCompatTextView changeNumberTv,
            androidx.appcompat.widget.AppCompatTextView notificationsTv,
            androidx.appcompat.widget.AppCompatTextView parentalControlTv,
            androidx.appcompat.widget.AppCompatTextView postsTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountTv = accountTv;
        this.autoRenewalLl = autoRenewalLl;
        this.autoRenewalSm = autoRenewalSm;
        this.autoplaySm = autoplaySm;
        this.backArrow = backArrow;
        this.changeNumberTv = changeNumberTv;
        this.notificationsTv = notificationsTv;
        this.parentalControlTv = parentalControlTv;
        this.postsTv = postsTv;
    }

    /**
     * Implementations store the model, mark bindings dirty and request a rebind. A null argument
     * is allowed and turns the click handlers into no-ops.
     */
    public abstract void setViewModel(@Nullable rw.afrikastream.afrikastream.ui.menu.settings.SettingsViewModel viewModel);

    @Nullable
    public rw.afrikastream.afrikastream.ui.menu.settings.SettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMenuSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers that need no custom component can use
        // this form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is only used to resolve layout params, and the returned
        // root view is not added to it.
        return ViewDataBinding.<FragmentMenuSettingsBinding>inflateInternal(inflater, R.layout.fragment_menu_settings, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMenuSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null root and false means the layout's root gets no parent-derived layout
        // params until the caller adds it somewhere.
        return ViewDataBinding.<FragmentMenuSettingsBinding>inflateInternal(inflater, R.layout.fragment_menu_settings, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from fragment_menu_settings instead of inflating a
     * new one.
     */
    public static FragmentMenuSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMenuSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from this layout.
        return (FragmentMenuSettingsBinding)bind(component, view, R.layout.fragment_menu_settings);
    }
}
