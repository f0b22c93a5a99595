/*
 * Declares the share-confirmation dialog binding, exposing a share button, a close image, a
 * confirmation text view and a plain back view as public fields. Static inflate and bind factories
 * load the fragment_dialog_confirm_share layout. The component-free overloads use
 * DataBindingUtil's default component and forward to the deprecated ones that call into
 * ViewDataBinding.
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

public abstract class FragmentDialogConfirmShareBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnShare;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvShareConfirmationText;

    /**
     * Typed as a plain View, so only View methods are available on it.
     */
    @NonNull
    public final android.view.View vwBack;

    /**
     * Views must be passed in the order button, close image, text, back view. They are stored in
     * final fields and never replaced.
     */
    protected FragmentDialogConfirmShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton btnShare,
            androidx.appcompat.widget.AppCompatImageView ivClose,
            androidx.appcompat.widget.AppCompatTextView tvShareConfirmationText,
            android.view.View vwBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShare = btnShare;
        this.ivClose = ivClose;
        this.tvShareConfirmationText = tvShareConfirmationText;
        this.vwBack = vwBack;
    }

    @NonNull
    public static FragmentDialogConfirmShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogConfirmShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Supplies this layout's id so the library can build and return a binding of this type.
        return ViewDataBinding.<FragmentDialogConfirmShareBinding>inflateInternal(inflater, R.layout.fragment_dialog_confirm_share, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogConfirmShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogConfirmShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached; the caller adds the returned root to a container.
        return ViewDataBinding.<FragmentDialogConfirmShareBinding>inflateInternal(inflater, R.layout.fragment_dialog_confirm_share, null, false, component);
    }

    public static FragmentDialogConfirmShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogConfirmShareBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's binding for this view to this type; the default-component overload
        // above delegates here.
        return (FragmentDialogConfirmShareBinding)bind(component, view, R.layout.fragment_dialog_confirm_share);
    }
}
