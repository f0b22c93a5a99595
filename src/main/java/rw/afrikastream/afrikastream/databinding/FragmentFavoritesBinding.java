/*
 * Gives typed access to the favorites screen's empty-state layout, progress overlay, list and
 * toolbar, and creates instances by inflating or binding that layout. Overloads without a
 * component argument look up DataBindingUtil's default component and forward to the variant that
 * takes one. Each path reaches inflateInternal or the base-class bind with one layout value. The
 * views are supplied once through the protected constructor by a concrete subclass.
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

public abstract class FragmentFavoritesBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout clEmptyFavorites;

    /**
     * Declared with a type from this app's views package, so that type must stay a view usable in
     * this layout.
     */
    @NonNull
    public final rw.afrikastream.afrikastream.views.ProgressLoadingOverlay progressOverlay;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFavorites;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Each parameter has a distinct type here, but they are still assigned by position, so the
     * subclass must pass them as empty layout, overlay, list, toolbar.
     */
    protected FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout clEmptyFavorites,
            rw.afrikastream.afrikastream.views.ProgressLoadingOverlay progressOverlay,
            androidx.recyclerview.widget.RecyclerView rvFavorites,
            androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clEmptyFavorites = clEmptyFavorites;
        this.progressOverlay = progressOverlay;
        this.rvFavorites = rvFavorites;
        this.toolbar = toolbar;
    }

    /**
     * With attachToRoot false, root supplies layout parameters only and the inflated view is not
     * added to it.
     */
    @NonNull
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent without attaching, so the result has no container layout parameters.
        return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout rather than creating new views.
     */
    public static FragmentFavoritesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFavoritesBinding)bind(component, view, R.layout.fragment_favorites);
    }
}
