/*
 * Declares the binding for the fragment_biso_create_post layout. Five final fields give typed
 * access to its toolbar, player view, title and caption editors and emoji toggle button. The
 * constructor sets them once from views the subclass finds. The static inflate and bind overloads
 * all end in ViewDataBinding with this layout id, so callers get a ready binding without looking
 * views up by id.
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

public abstract class FragmentBisoCreatePostBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton emojiToggleBtn;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etCaption;

    @NonNull
    public final rw.afrikastream.afrikastream.views.emoji.EmojiEditText etTitle;

    /**
     * Player view from this app's bisonabiso widget package. Its type must match the view in the
     * layout, or the subclass cast fails.
     */
    @NonNull
    public final rw.afrikastream.afrikastream.bisonabiso.widget.RoundedPlayerView player;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * _localFieldCount is the number of observables the subclass tracks; the create-post subclass
     * passes 0.
     */
    protected FragmentBisoCreatePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageButton emojiToggleBtn,
            com.google.android.material.textfield.TextInputEditText etCaption,
            rw.afrikastream.afrikastream.views.emoji.EmojiEditText etTitle,
            rw.afrikastream.afrikastream.bisonabiso.widget.RoundedPlayerView player,
            androidx.appcompat.widget.Toolbar toolbar) {
        // The fields are final and assigned only here, so they point at the same views for the
        // binding's whole life.
        super(_bindingComponent, _root, _localFieldCount);
        this.emojiToggleBtn = emojiToggleBtn;
        this.etCaption = etCaption;
        this.etTitle = etTitle;
        this.player = player;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentBisoCreatePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless the app set one through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBisoCreatePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBisoCreatePostBinding>inflateInternal(inflater, R.layout.fragment_biso_create_post, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBisoCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBisoCreatePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the root comes back detached, for callers that add it
        // themselves.
        return ViewDataBinding.<FragmentBisoCreatePostBinding>inflateInternal(inflater, R.layout.fragment_biso_create_post, null, false, component);
    }

    public static FragmentBisoCreatePostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBisoCreatePostBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on an already inflated view whose root came from this layout.
        return (FragmentBisoCreatePostBinding)bind(component, view, R.layout.fragment_biso_create_post);
    }
}
