/*
 * Exposes the cancel, hide-post and report text views of the fragment_dialog_biso_video_post
 * layout as final, non-null fields. Static factories either inflate that layout or wrap a view
 * already inflated from it. Every overload resolves through ViewDataBinding's inflateInternal or
 * bind with the same layout id, and the returned binding fills the fields via the protected
 * constructor.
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

public abstract class FragmentDialogBisoVideoPostBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtCancel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtHidePost;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtReport;

    /**
     * The field assignments come after super, which stores the root and component. The argument
     * order must stay in step with the casts in the subclass.
     */
    protected FragmentDialogBisoVideoPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatTextView txtCancel,
            androidx.appcompat.widget.AppCompatTextView txtHidePost,
            androidx.appcompat.widget.AppCompatTextView txtReport) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtCancel = txtCancel;
        this.txtHidePost = txtHidePost;
        this.txtReport = txtReport;
    }

    /**
     * Default-component form. Root gives layout params, and attachToRoot decides whether the view
     * is added to it.
     */
    @NonNull
    public static FragmentDialogBisoVideoPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogBisoVideoPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogBisoVideoPostBinding>inflateInternal(inflater, R.layout.fragment_dialog_biso_video_post, root, attachToRoot, component);
    }

    /**
     * No parent is used, so the root view gets no container layout params.
     */
    @NonNull
    public static FragmentDialogBisoVideoPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogBisoVideoPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogBisoVideoPostBinding>inflateInternal(inflater, R.layout.fragment_dialog_biso_video_post, null, false, component);
    }

    /**
     * The view must be inflated from fragment_dialog_biso_video_post, since that layout id is
     * passed to bind along with the default component.
     */
    public static FragmentDialogBisoVideoPostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogBisoVideoPostBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogBisoVideoPostBinding)bind(component, view, R.layout.fragment_dialog_biso_video_post);
    }
}
