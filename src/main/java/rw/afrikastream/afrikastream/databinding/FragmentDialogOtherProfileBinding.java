/*
 * Exposes typed fields for the cancel, copy-link and share text views of the other-profile dialog
 * and creates instances by inflating or binding that layout. Overloads without a component
 * argument fetch DataBindingUtil's default component and forward to the variant that takes one.
 * Each path reaches inflateInternal or the base-class bind with the same layout value. The views
 * are supplied once through the protected constructor by a concrete subclass.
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

public abstract class FragmentDialogOtherProfileBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtCancel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtCopyLink;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtShare;

    /**
     * The parameters are same-typed text views assigned by position, so the subclass has to pass
     * them as cancel, copy link, share.
     */
    protected FragmentDialogOtherProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatTextView txtCancel,
            androidx.appcompat.widget.AppCompatTextView txtCopyLink,
            androidx.appcompat.widget.AppCompatTextView txtShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtCancel = txtCancel;
        this.txtCopyLink = txtCopyLink;
        this.txtShare = txtShare;
    }

    /**
     * When attachToRoot is false, root provides only layout parameters and the inflated view stays
     * unattached.
     */
    @NonNull
    public static FragmentDialogOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogOtherProfileBinding>inflateInternal(inflater, R.layout.fragment_dialog_other_profile, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogOtherProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the root view gets no container layout parameters.
        return ViewDataBinding.<FragmentDialogOtherProfileBinding>inflateInternal(inflater, R.layout.fragment_dialog_other_profile, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout rather than inflating a new one.
     */
    public static FragmentDialogOtherProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogOtherProfileBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogOtherProfileBinding)bind(component, view, R.layout.fragment_dialog_other_profile);
    }
}
