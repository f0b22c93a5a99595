/*
 * Gives final, non-null references to the choose and later buttons of the
 * fragment_dialog_category_warning layout. Static factories either inflate that layout or attach
 * to a view already built from it, all through ViewDataBinding's inflateInternal or bind with the
 * same layout id. The returned binding fills both fields through the protected constructor before
 * callers read them.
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

public abstract class FragmentDialogCategoryWarningBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton warningChooseBtn;

    @NonNull
    public final com.google.android.material.button.MaterialButton warningLaterBtn;

    /**
     * The base class stores the root and component first; each button field is then assigned
     * exactly once.
     */
    protected FragmentDialogCategoryWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton warningChooseBtn,
            com.google.android.material.button.MaterialButton warningLaterBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.warningChooseBtn = warningChooseBtn;
        this.warningLaterBtn = warningLaterBtn;
    }

    /**
     * Uses the default component. Root supplies layout params, and attachToRoot decides whether
     * the dialog view is added to it.
     */
    @NonNull
    public static FragmentDialogCategoryWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogCategoryWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogCategoryWarningBinding>inflateInternal(inflater, R.layout.fragment_dialog_category_warning, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so no container layout params are applied.
     */
    @NonNull
    public static FragmentDialogCategoryWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogCategoryWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogCategoryWarningBinding>inflateInternal(inflater, R.layout.fragment_dialog_category_warning, null, false, component);
    }

    /**
     * Expects a view inflated from fragment_dialog_category_warning, since that layout id is what
     * bind receives.
     */
    public static FragmentDialogCategoryWarningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogCategoryWarningBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogCategoryWarningBinding)bind(component, view, R.layout.fragment_dialog_category_warning);
    }
}
