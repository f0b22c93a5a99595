/*
 * Gives typed access to the seven id-bearing views of the fragment_withdraw layout. The layout
 * declares no bindable variable, so the binding offers view references only. The static factories
 * inflate or bind the layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking versions, which pass
 * R.layout.fragment_withdraw to ViewDataBinding. FragmentWithdrawBindingImpl looks the views up
 * and hands them to the constructor.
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

public abstract class FragmentWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSendToAccount;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edit;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    @NonNull
    public final rw.afrikastream.afrikastream.views.ProgressLoadingOverlay progressOverlay;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAvailableBalanceValue;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWithdrawPhoneNumber;

    /**
     * Typed as plain View, so only base View methods are available without a cast.
     */
    @NonNull
    public final android.view.View vwBack;

    /**
     * The view parameters follow field-name order rather than layout order. The subclass therefore
     * picks each from a different bindings slot; for example, vwBack comes last here but sits in
     * slot 1.
     */
    protected FragmentWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton btnSendToAccount,
            com.google.android.material.textfield.TextInputEditText edit,
            androidx.appcompat.widget.AppCompatImageView ivClose,
            rw.afrikastream.afrikastream.views.ProgressLoadingOverlay progressOverlay,
            androidx.appcompat.widget.AppCompatTextView tvAvailableBalanceValue,
            androidx.appcompat.widget.AppCompatTextView tvWithdrawPhoneNumber,
            android.view.View vwBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendToAccount = btnSendToAccount;
        this.edit = edit;
        this.ivClose = ivClose;
        this.progressOverlay = progressOverlay;
        this.tvAvailableBalanceValue = tvAvailableBalanceValue;
        this.tvWithdrawPhoneNumber = tvWithdrawPhoneNumber;
        this.vwBack = vwBack;
    }

    @NonNull
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // serves as the intended parent.
        return ViewDataBinding.<FragmentWithdrawBinding>inflateInternal(inflater, R.layout.fragment_withdraw, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default component and delegates to the parentless overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must place the returned root view itself.
        return ViewDataBinding.<FragmentWithdrawBinding>inflateInternal(inflater, R.layout.fragment_withdraw, null, false, component);
    }

    public static FragmentWithdrawBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of fragment_withdraw.
        return (FragmentWithdrawBinding)bind(component, view, R.layout.fragment_withdraw);
    }
}
