/*
 * Exposes the twenty views of the other-profile layout as public final fields and creates bindings
 * for that layout. The static inflate overloads build a new view tree from
 * R.layout.fragment_other_profile, while the bind overloads attach to a view tree that already
 * exists. The overloads without a component argument delegate to the deprecated ones with the
 * library's default component. A subclass supplies the view instances through the protected
 * constructor, which stores each one once, so the fields never change after construction.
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

public abstract class FragmentOtherProfileBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarFull;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bioTv;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnFollow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCounters;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEmptyFeed;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView followersTitleTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView followersValueTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView followingTitleTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView followingValueTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView locationTv;

    @NonNull
    public final android.view.View overlayTransparent;

    /**
     * This field and progressOverlay are the only ones typed with classes from this project; the
     * rest come from the platform, AndroidX or Material libraries.
     */
    @NonNull
    public final rw.afrikastream.afrikastream.bisonabiso.widget.CustomContainer playerContainer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView postsValueTv;

    @NonNull
    public final rw.afrikastream.afrikastream.views.ProgressLoadingOverlay progressOverlay;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView toolbarTitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userNameTv;

    /**
     * Arguments arrive in the same alphabetical order as the fields, not in layout order;
     * _localFieldCount is the number of observable fields the binding tracks and is passed to
     * ViewDataBinding unchanged.
     */
    protected FragmentOtherProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appBar,
            androidx.appcompat.widget.AppCompatImageView avatar,
            androidx.appcompat.widget.AppCompatImageView avatarFull,
            androidx.appcompat.widget.AppCompatTextView bioTv,
            com.google.android.material.button.MaterialButton btnFollow,
            androidx.constraintlayout.widget.ConstraintLayout clCounters,
            androidx.constraintlayout.widget.ConstraintLayout clEmptyFeed,
            androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
            androidx.appcompat.widget.AppCompatTextView followersTitleTv,
            androidx.appcompat.widget.AppCompatTextView followersValueTv,
            androidx.appcompat.widget.AppCompatTextView followingTitleTv,
            androidx.appcompat.widget.AppCompatTextView followingValueTv,
            androidx.appcompat.widget.AppCompatTextView locationTv,
            android.view.View overlayTransparent,
            rw.afrikastream.afrikastream.bisonabiso.widget.CustomContainer playerContainer,
            androidx.appcompat.widget.AppCompatTextView postsValueTv,
            rw.afrikastream.afrikastream.views.ProgressLoadingOverlay progressOverlay,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.TextView toolbarTitle,
            androidx.appcompat.widget.AppCompatTextView userNameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.avatar = avatar;
        this.avatarFull = avatarFull;
        this.bioTv = bioTv;
        this.btnFollow = btnFollow;
        this.clCounters = clCounters;
        this.clEmptyFeed = clEmptyFeed;
        this.coordinator = coordinator;
        this.followersTitleTv = followersTitleTv;
        this.followersValueTv = followersValueTv;
        this.followingTitleTv = followingTitleTv;
        this.followingValueTv = followingValueTv;
        this.locationTv = locationTv;
        this.overlayTransparent = overlayTransparent;
        this.playerContainer = playerContainer;
        this.postsValueTv = postsValueTv;
        this.progressOverlay = progressOverlay;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.userNameTv = userNameTv;
    }

    /**
     * Inflates a fresh tree; with attachToRoot true the new root is added to root, otherwise root
     * only supplies layout parameters.
     */
    @NonNull
    public static FragmentOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_other_profile and returns the binding created
        // for it, passing the component argument through untouched.
        return ViewDataBinding.<FragmentOtherProfileBinding>inflateInternal(inflater, R.layout.fragment_other_profile, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root carries no parent layout parameters until it
     * is added somewhere.
     */
    @NonNull
    public static FragmentOtherProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentOtherProfileBinding>inflateInternal(inflater, R.layout.fragment_other_profile, null, false, component);
    }

    /**
     * Binds to a view already inflated from fragment_other_profile instead of inflating a new one,
     * using the default component.
     */
    public static FragmentOtherProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOtherProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here selects the binding class that is built for the view, which is
        // why the result can be cast to this type.
        return (FragmentOtherProfileBinding)bind(component, view, R.layout.fragment_other_profile);
    }
}
