/*
 * Holds typed handles to the views of the following-of-another-profile layout: an empty-state
 * ConstraintLayout, a progress overlay, a RecyclerView and a Toolbar, each assigned once in the
 * protected constructor. Static inflate overloads create the layout
 * R.layout.fragment_following_other_profile through ViewDataBinding.inflateInternal, and bind
 * overloads attach to an existing view from that layout. Calls without a component argument fall
 * through to the deprecated variants with DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentFollowingOtherProfileBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEmptyFeed;

    @NonNull
    public final rw.afrikastream.afrikastream.views.ProgressLoadingOverlay progressOverlay;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFollowingContacts;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The view arguments are positional. The subclass supplies them from its bindings array in
     * this order, and _localFieldCount tells the base class how many observed values it tracks.
     */
    protected FragmentFollowingOtherProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clEmptyFeed,
            rw.afrikastream.afrikastream.views.ProgressLoadingOverlay progressOverlay,
            androidx.recyclerview.widget.RecyclerView rvFollowingContacts,
            androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clEmptyFeed = clEmptyFeed;
        this.progressOverlay = progressOverlay;
        this.rvFollowingContacts = rvFollowingContacts;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentFollowingOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and forwards, so inflation happens in one place.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFollowingOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; when attachToRoot is true the result is attached to root, otherwise
        // root only shapes layout params.
        return ViewDataBinding.<FragmentFollowingOtherProfileBinding>inflateInternal(inflater, R.layout.fragment_following_other_profile, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFollowingOtherProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFollowingOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent and is not attached anywhere.
        return ViewDataBinding.<FragmentFollowingOtherProfileBinding>inflateInternal(inflater, R.layout.fragment_following_other_profile, null, false, component);
    }

    public static FragmentFollowingOtherProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFollowingOtherProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is resolved against fragment_following_other_profile, and the cast assumes the
        // view was inflated from that layout.
        return (FragmentFollowingOtherProfileBinding)bind(component, view, R.layout.fragment_following_other_profile);
    }
}
