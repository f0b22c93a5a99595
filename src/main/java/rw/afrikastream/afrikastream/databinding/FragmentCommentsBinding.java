/*
 * Gives typed, non-null handles to the six views of the comments screen, along with static ways to
 * get them. It can either inflate the fragment_comments layout or attach to a view that already
 * holds it. Every factory passes that one layout id to ViewDataBinding.inflateInternal or bind,
 * and the binding returned there fills the fields through the protected constructor. Callers read
 * the fields after one of these calls and use getRoot() as the screen's view.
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

public abstract class FragmentCommentsBinding extends ViewDataBinding {
    /**
     * Each field is final and assigned once in the constructor, so a given binding keeps pointing
     * at the same view instances for its whole life.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView commentsList;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton emojiToggleBtn;

    @NonNull
    public final rw.afrikastream.afrikastream.views.emoji.EmojiEditText etComment;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPostComment;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNoComments;

    /**
     * _localFieldCount is the number of observables the base class tracks. The view fields are
     * assigned only after super has stored the root and component.
     */
    protected FragmentCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView commentsList,
            androidx.appcompat.widget.AppCompatImageButton emojiToggleBtn,
            rw.afrikastream.afrikastream.views.emoji.EmojiEditText etComment,
            androidx.appcompat.widget.AppCompatImageView ivPostComment,
            androidx.appcompat.widget.Toolbar toolbar,
            androidx.appcompat.widget.AppCompatTextView tvNoComments) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentsList = commentsList;
        this.emojiToggleBtn = emojiToggleBtn;
        this.etComment = etComment;
        this.ivPostComment = ivPostComment;
        this.toolbar = toolbar;
        this.tvNoComments = tvNoComments;
    }

    /**
     * Fragment-style entry point using the default component. With a non-null root and
     * attachToRoot false, root supplies layout params but the caller still attaches the view.
     */
    @NonNull
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCommentsBinding>inflateInternal(inflater, R.layout.fragment_comments, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no layout params from a container.
     */
    @NonNull
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCommentsBinding>inflateInternal(inflater, R.layout.fragment_comments, null, false, component);
    }

    /**
     * Wraps a view that was already inflated; it has to come from fragment_comments, since that
     * layout id is what gets passed to bind.
     */
    public static FragmentCommentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCommentsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCommentsBinding)bind(component, view, R.layout.fragment_comments);
    }
}
