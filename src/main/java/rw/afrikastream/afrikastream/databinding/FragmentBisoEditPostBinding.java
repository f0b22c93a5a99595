/*
 * Declares the binding for the fragment_biso_edit_post layout. Its toolbar, title editor, emoji
 * toggle button and progress overlay become final public fields, set once in the constructor. The
 * static inflate and bind overloads all pass R.layout.fragment_biso_edit_post to ViewDataBinding,
 * which returns the concrete subclass for it.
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

public abstract class FragmentBisoEditPostBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton emojiToggleBtn;

    @NonNull
    public final rw.afrikastream.afrikastream.views.emoji.EmojiEditText etTitle;

    /**
     * Overlay view from this app's views package; the subclass casts slot 4 to it.
     */
    @NonNull
    public final rw.afrikastream.afrikastream.views.ProgressLoadingOverlay progressOverlay;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * _localFieldCount is the number of observed values; the edit-post subclass passes 0, and its
     * views must arrive in this parameter order.
     */
    protected FragmentBisoEditPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageButton emojiToggleBtn,
            rw.afrikastream.afrikastream.views.emoji.EmojiEditText etTitle,
            rw.afrikastream.afrikastream.views.ProgressLoadingOverlay progressOverlay,
            androidx.appcompat.widget.Toolbar toolbar) {
        // All four fields are final, so they are assigned only here and keep the same views
        // afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.emojiToggleBtn = emojiToggleBtn;
        this.etTitle = etTitle;
        this.progressOverlay = progressOverlay;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentBisoEditPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless the app installs
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBisoEditPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBisoEditPostBinding>inflateInternal(inflater, R.layout.fragment_biso_edit_post, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBisoEditPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBisoEditPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root is unattached and gets no parent layout params.
        return ViewDataBinding.<FragmentBisoEditPostBinding>inflateInternal(inflater, R.layout.fragment_biso_edit_post, null, false, component);
    }

    public static FragmentBisoEditPostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBisoEditPostBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be the root of this layout.
        return (FragmentBisoEditPostBinding)bind(component, view, R.layout.fragment_biso_edit_post);
    }
}
