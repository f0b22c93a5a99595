/*
 * Exposes nine views of the video_sms_comments layout as public final fields and creates bindings
 * for that layout. Two of them use this project's classes: EmojiEditText for etComment and
 * ProgressLoadingOverlay for progressOverlay; the rest come from AndroidX and Material. The
 * inflate overloads build a new tree from R.layout.fragment_video_sms_comments, and the bind
 * overloads wrap an existing one. The overloads without a component argument delegate to the
 * deprecated ones through the default component.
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

public abstract class FragmentVideoSmsCommentsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView commentsList;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton emojiToggleBtn;

    @NonNull
    public final rw.afrikastream.afrikastream.views.emoji.EmojiEditText etComment;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPostComment;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView menuIv;

    @NonNull
    public final rw.afrikastream.afrikastream.views.ProgressLoadingOverlay progressOverlay;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilEdit;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNoComments;

    protected FragmentVideoSmsCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView commentsList,
            androidx.appcompat.widget.AppCompatImageButton emojiToggleBtn,
            rw.afrikastream.afrikastream.views.emoji.EmojiEditText etComment,
            androidx.appcompat.widget.AppCompatImageView ivPostComment,
            androidx.appcompat.widget.AppCompatImageView menuIv,
            rw.afrikastream.afrikastream.views.ProgressLoadingOverlay progressOverlay,
            com.google.android.material.textfield.TextInputLayout tilEdit,
            androidx.appcompat.widget.Toolbar toolbar,
            androidx.appcompat.widget.AppCompatTextView tvNoComments) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentsList = commentsList;
        this.emojiToggleBtn = emojiToggleBtn;
        this.etComment = etComment;
        this.ivPostComment = ivPostComment;
        this.menuIv = menuIv;
        this.progressOverlay = progressOverlay;
        this.tilEdit = tilEdit;
        this.toolbar = toolbar;
        this.tvNoComments = tvNoComments;
    }

    @NonNull
    public static FragmentVideoSmsCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVideoSmsCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding built for it, passing the
        // component through.
        return ViewDataBinding.<FragmentVideoSmsCommentsBinding>inflateInternal(inflater, R.layout.fragment_video_sms_comments, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVideoSmsCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVideoSmsCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentVideoSmsCommentsBinding>inflateInternal(inflater, R.layout.fragment_video_sms_comments, null, false, component);
    }

    public static FragmentVideoSmsCommentsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_video_sms_comments rather than inflating a
        // new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVideoSmsCommentsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class is built for the view, which is what makes
        // this cast hold.
        return (FragmentVideoSmsCommentsBinding)bind(component, view, R.layout.fragment_video_sms_comments);
    }
}
