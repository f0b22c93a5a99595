/*
 * Declares the delete-confirmation dialog binding, with public cancel and ok buttons and static
 * factories for the fragment_dialog_confirm_delete layout. Overloads without a component use
 * DataBindingUtil's default component. They funnel into the deprecated ones, which hand the layout
 * id to ViewDataBinding for inflation or binding.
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

public abstract class FragmentDialogConfirmDeleteBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton confirmCancelBtn;

    @NonNull
    public final com.google.android.material.button.MaterialButton confirmOkBtn;

    /**
     * _localFieldCount is forwarded to ViewDataBinding. The two buttons must be passed cancel
     * first, then ok.
     */
    protected FragmentDialogConfirmDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton confirmCancelBtn,
            com.google.android.material.button.MaterialButton confirmOkBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmCancelBtn = confirmCancelBtn;
        this.confirmOkBtn = confirmOkBtn;
    }

    @NonNull
    public static FragmentDialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters and the caller
        // attaches the root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogConfirmDeleteBinding>inflateInternal(inflater, R.layout.fragment_dialog_confirm_delete, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false for attachToRoot, as the overload below
        // does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogConfirmDeleteBinding>inflateInternal(inflater, R.layout.fragment_dialog_confirm_delete, null, false, component);
    }

    public static FragmentDialogConfirmDeleteBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from this layout; the default component is
        // supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogConfirmDeleteBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogConfirmDeleteBinding)bind(component, view, R.layout.fragment_dialog_confirm_delete);
    }
}
