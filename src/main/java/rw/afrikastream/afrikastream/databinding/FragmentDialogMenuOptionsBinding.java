/*
 * Gives typed access to the four text views of the menu-options dialog layout and creates
 * instances by inflating that layout or by attaching to a view already inflated from it. Each
 * inflate and bind overload without a component argument fetches DataBindingUtil's default
 * component and forwards to the overload that takes one. All paths therefore end in
 * inflateInternal or the base-class bind with the same layout value. The concrete subclass
 * supplies the view references through the protected constructor, and this class only holds them.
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

public abstract class FragmentDialogMenuOptionsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtCancel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtCopyLink;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtEditProfile;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtShare;

    /**
     * The four text views share one type, so the subclass must pass them in exactly this order
     * (cancel, copy link, edit profile, share); a swap would still compile but would point each
     * field at the wrong view.
     */
    protected FragmentDialogMenuOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatTextView txtCancel,
            androidx.appcompat.widget.AppCompatTextView txtCopyLink,
            androidx.appcompat.widget.AppCompatTextView txtEditProfile,
            androidx.appcompat.widget.AppCompatTextView txtShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtCancel = txtCancel;
        this.txtCopyLink = txtCopyLink;
        this.txtEditProfile = txtEditProfile;
        this.txtShare = txtShare;
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters to the inflated root and
     * the new view is not added to it.
     */
    @NonNull
    public static FragmentDialogMenuOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogMenuOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogMenuOptionsBinding>inflateInternal(inflater, R.layout.fragment_dialog_menu_options, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogMenuOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogMenuOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and without attaching, so the returned root gets no layout
        // parameters from a container.
        return ViewDataBinding.<FragmentDialogMenuOptionsBinding>inflateInternal(inflater, R.layout.fragment_dialog_menu_options, null, false, component);
    }

    /**
     * Wraps an existing view hierarchy instead of inflating one; the cast in the other overload
     * holds only when the view was inflated from this same layout.
     */
    public static FragmentDialogMenuOptionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogMenuOptionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogMenuOptionsBinding)bind(component, view, R.layout.fragment_dialog_menu_options);
    }
}
