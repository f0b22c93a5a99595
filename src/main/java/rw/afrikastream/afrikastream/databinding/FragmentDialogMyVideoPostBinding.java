/*
 * Provides typed fields for the cancel, change-post and delete text views of the my-video-post
 * dialog and creates instances by inflating or binding that layout. The overloads without a
 * component look up DataBindingUtil's default component and forward to the ones that take it. Each
 * route ends in inflateInternal or the base-class bind with one layout value. A concrete subclass
 * supplies the three views through the protected constructor.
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

public abstract class FragmentDialogMyVideoPostBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtCancel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtChangePost;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtDelete;

    /**
     * The three views share a type and are assigned by position, so the subclass must pass them as
     * cancel, change post, delete; a mix-up compiles but mislabels the views.
     */
    protected FragmentDialogMyVideoPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatTextView txtCancel,
            androidx.appcompat.widget.AppCompatTextView txtChangePost,
            androidx.appcompat.widget.AppCompatTextView txtDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtCancel = txtCancel;
        this.txtChangePost = txtChangePost;
        this.txtDelete = txtDelete;
    }

    /**
     * With attachToRoot false, root is used only for layout parameters and the result is not added
     * to it.
     */
    @NonNull
    public static FragmentDialogMyVideoPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogMyVideoPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogMyVideoPostBinding>inflateInternal(inflater, R.layout.fragment_dialog_my_video_post, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogMyVideoPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogMyVideoPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so container layout parameters are not applied.
        return ViewDataBinding.<FragmentDialogMyVideoPostBinding>inflateInternal(inflater, R.layout.fragment_dialog_my_video_post, null, false, component);
    }

    /**
     * Returns a binding over a view inflated earlier from this layout instead of creating new
     * views.
     */
    public static FragmentDialogMyVideoPostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogMyVideoPostBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogMyVideoPostBinding)bind(component, view, R.layout.fragment_dialog_my_video_post);
    }
}
