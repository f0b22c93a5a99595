/*
 * Declares the edit-confirmation dialog binding, with three public text views (cancel, continue,
 * save profile) and static factories for the fragment_dialog_confirm_edit layout. Each factory
 * without a component argument obtains DataBindingUtil's default component. It then forwards to a
 * deprecated overload that passes the layout id to ViewDataBinding, which inflates or binds the
 * tree and returns this type.
 */
package rw.afrikastream.afrikastream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rw.afrikastream.afrikastream.R;

public abstract class FragmentDialogConfirmEditBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtCancel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtContinue;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtSaveProfile;

    /**
     * Parameters must be given as cancel, continue, save profile; each is stored once in a final
     * field.
     */
    protected FragmentDialogConfirmEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatTextView txtCancel,
            androidx.appcompat.widget.AppCompatTextView txtContinue,
            androidx.appcompat.widget.AppCompatTextView txtSaveProfile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtCancel = txtCancel;
        this.txtContinue = txtContinue;
        this.txtSaveProfile = txtSaveProfile;
    }

    @NonNull
    public static FragmentDialogConfirmEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogConfirmEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout into root, attaching when attachToRoot is true, and returns the
        // binding typed for this layout.
        return ViewDataBinding.<FragmentDialogConfirmEditBinding>inflateInternal(inflater, R.layout.fragment_dialog_confirm_edit, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogConfirmEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogConfirmEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attachToRoot mean the returned root has no parent until the
        // caller adds it.
        return ViewDataBinding.<FragmentDialogConfirmEditBinding>inflateInternal(inflater, R.layout.fragment_dialog_confirm_edit, null, false, component);
    }

    public static FragmentDialogConfirmEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogConfirmEditBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses the views of an already inflated tree instead of inflating a new one.
        return (FragmentDialogConfirmEditBinding)bind(component, view, R.layout.fragment_dialog_confirm_edit);
    }
}
