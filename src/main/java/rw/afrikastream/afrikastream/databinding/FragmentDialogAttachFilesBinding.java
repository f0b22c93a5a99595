/*
 * Wraps the attach-files dialog layout, giving final references to its photo, video and cancel
 * text views. Static factories either inflate fragment_dialog_attach_files or bind to a view
 * already built from it. The factories defer to ViewDataBinding.inflateInternal or bind, and the
 * binding they return stores the three views through the protected constructor.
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

public abstract class FragmentDialogAttachFilesBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtCancel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPhoto;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtVideo;

    /**
     * The base class keeps the root and component. The three text views are assigned only here
     * and, being final, never change afterwards.
     */
    protected FragmentDialogAttachFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatTextView txtCancel,
            androidx.appcompat.widget.AppCompatTextView txtPhoto,
            androidx.appcompat.widget.AppCompatTextView txtVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtCancel = txtCancel;
        this.txtPhoto = txtPhoto;
        this.txtVideo = txtVideo;
    }

    /**
     * With a root and attachToRoot false, root only supplies layout params; with true, the view is
     * also added to root.
     */
    @NonNull
    public static FragmentDialogAttachFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogAttachFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogAttachFilesBinding>inflateInternal(inflater, R.layout.fragment_dialog_attach_files, root, attachToRoot, component);
    }

    /**
     * Inflates parentless and detached, going through the component overload with the default
     * component.
     */
    @NonNull
    public static FragmentDialogAttachFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogAttachFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogAttachFilesBinding>inflateInternal(inflater, R.layout.fragment_dialog_attach_files, null, false, component);
    }

    /**
     * Expects a view inflated from fragment_dialog_attach_files, because that layout id is what
     * goes to bind.
     */
    public static FragmentDialogAttachFilesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogAttachFilesBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogAttachFilesBinding)bind(component, view, R.layout.fragment_dialog_attach_files);
    }
}
