/*
 * Declares the error dialog binding: a close image, an error text view and a back view as public
 * fields, plus a bindable text value. The text is read through getText and written only through
 * the abstract setText. The concrete subclass implements setText to refresh the text view. Static
 * inflate and bind factories load fragment_dialog_error, using DataBindingUtil's default component
 * when none is given.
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

public abstract class FragmentDialogErrorBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvErrorText;

    @NonNull
    public final android.view.View vwBack;

    @Bindable
    protected String mText;

    protected FragmentDialogErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView ivClose,
            androidx.appcompat.widget.AppCompatTextView tvErrorText,
            android.view.View vwBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvErrorText = tvErrorText;
        this.vwBack = vwBack;
    }

    /**
     * The implementation in this package stores the value in mText and schedules a rebind so the
     * text view shows it.
     */
    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        // Returns the last value set, or null before any call.
        return mText;
    }

    @NonNull
    public static FragmentDialogErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogErrorBinding>inflateInternal(inflater, R.layout.fragment_dialog_error, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, leaving the caller to attach the root.
        return ViewDataBinding.<FragmentDialogErrorBinding>inflateInternal(inflater, R.layout.fragment_dialog_error, null, false, component);
    }

    public static FragmentDialogErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogErrorBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogErrorBinding)bind(component, view, R.layout.fragment_dialog_error);
    }
}
