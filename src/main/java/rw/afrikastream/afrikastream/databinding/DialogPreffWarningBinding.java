/*
 * Declares the binding type for the dialog_preff_warning layout and the static ways to get one.
 * Each inflate overload and each bind call ends in the ViewDataBinding helpers with
 * R.layout.dialog_preff_warning, and the library builds the concrete subclass for that layout.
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

public abstract class DialogPreffWarningBinding extends ViewDataBinding {
    protected DialogPreffWarningBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogPreffWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil, which stays null unless the
        // app sets one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPreffWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot true, the new
        // view is added to root.
        return ViewDataBinding.<DialogPreffWarningBinding>inflateInternal(inflater, R.layout.dialog_preff_warning, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPreffWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPreffWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root view comes back unattached and without
        // parent layout params.
        return ViewDataBinding.<DialogPreffWarningBinding>inflateInternal(inflater, R.layout.dialog_preff_warning, null, false, component);
    }

    public static DialogPreffWarningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPreffWarningBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a dialog_preff_warning layout for the cast to this type to
        // hold.
        return (DialogPreffWarningBinding)bind(component, view, R.layout.dialog_preff_warning);
    }
}
