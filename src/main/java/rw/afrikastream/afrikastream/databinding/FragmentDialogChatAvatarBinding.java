/*
 * Declares the avatar-action dialog binding: five text views exposed as public fields, plus static
 * factories that inflate or bind the fragment_dialog_chat_avatar layout. The overloads without a
 * component argument fetch DataBindingUtil's default component. They then delegate to the
 * deprecated overloads, which pass the layout id to ViewDataBinding. Concrete subclasses supply
 * the views by calling the protected constructor.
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

public abstract class FragmentDialogChatAvatarBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtCancel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtRemovePhoto;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtTakePhoto;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtUploadPhoto;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtViewPhoto;

    /**
     * The views arrive already found by the subclass, in the order cancel, remove, take, upload,
     * view. The fields are final, so they are set only here.
     */
    protected FragmentDialogChatAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatTextView txtCancel,
            androidx.appcompat.widget.AppCompatTextView txtRemovePhoto,
            androidx.appcompat.widget.AppCompatTextView txtTakePhoto,
            androidx.appcompat.widget.AppCompatTextView txtUploadPhoto,
            androidx.appcompat.widget.AppCompatTextView txtViewPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtCancel = txtCancel;
        this.txtRemovePhoto = txtRemovePhoto;
        this.txtTakePhoto = txtTakePhoto;
        this.txtUploadPhoto = txtUploadPhoto;
        this.txtViewPhoto = txtViewPhoto;
    }

    @NonNull
    public static FragmentDialogChatAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not pass one. With attachToRoot true, the
        // inflated root is added to the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogChatAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogChatAvatarBinding>inflateInternal(inflater, R.layout.fragment_dialog_chat_avatar, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogChatAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogChatAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogChatAvatarBinding>inflateInternal(inflater, R.layout.fragment_dialog_chat_avatar, null, false, component);
    }

    public static FragmentDialogChatAvatarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogChatAvatarBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing view tree built from this layout and casts the library result to
        // this type.
        return (FragmentDialogChatAvatarBinding)bind(component, view, R.layout.fragment_dialog_chat_avatar);
    }
}
