/*
 * Gives typed access to the success dialog's confirm button, close image, two text views and back
 * view, and holds the title and text strings the layout binds to. Callers set those strings
 * through the abstract setters, which the concrete subclass implements so that they mark the
 * binding dirty. The getters only return the stored fields. Inflate and bind overloads without a
 * component use DataBindingUtil's default one and forward to the variants that take it.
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

public abstract class FragmentDialogSuccessBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnConfirm;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSuccessText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSuccessTitleText;

    @NonNull
    public final android.view.View vwBack;

    /**
     * Read by the subclass when it binds; written only through setTitle.
     */
    @Bindable
    protected String mTitle;

    @Bindable
    protected String mText;

    /**
     * The parameters differ partly in type, but the two text views are the same type and are
     * assigned by position, so the body text must come before the title text.
     */
    protected FragmentDialogSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton btnConfirm,
            androidx.appcompat.widget.AppCompatImageView ivClose,
            androidx.appcompat.widget.AppCompatTextView tvSuccessText,
            androidx.appcompat.widget.AppCompatTextView tvSuccessTitleText,
            android.view.View vwBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
        this.tvSuccessText = tvSuccessText;
        this.tvSuccessTitleText = tvSuccessTitleText;
        this.vwBack = vwBack;
    }

    /**
     * The subclass both stores the value and schedules a rebind; assigning mTitle directly would
     * skip the rebind.
     */
    public abstract void setTitle(@Nullable String title);

    /**
     * Returns the last value given to setTitle, or null before any call.
     */
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setText(@Nullable String text);

    /**
     * Returns the last value given to setText, or null before any call.
     */
    @Nullable
    public String getText() {
        return mText;
    }

    @NonNull
    public static FragmentDialogSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogSuccessBinding>inflateInternal(inflater, R.layout.fragment_dialog_success, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and without attaching, so container layout parameters are
        // not applied.
        return ViewDataBinding.<FragmentDialogSuccessBinding>inflateInternal(inflater, R.layout.fragment_dialog_success, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentDialogSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogSuccessBinding)bind(component, view, R.layout.fragment_dialog_success);
    }
}
