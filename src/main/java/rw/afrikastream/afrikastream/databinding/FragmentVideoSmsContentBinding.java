/*
 * Gives typed access to the four id-bearing views of the fragment_video_sms_content layout and
 * holds a bindable ContentViewModel slot. Its static factories inflate or bind that layout. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * component-taking versions, which pass R.layout.fragment_video_sms_content to ViewDataBinding.
 * FragmentVideoSmsContentBindingImpl supplies setViewModel and the already-cast views handed to
 * the constructor.
 */
package rw.afrikastream.afrikastream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rw.afrikastream.afrikastream.R;

public abstract class FragmentVideoSmsContentBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton chooseCategoryBtn;

    @NonNull
    public final rw.afrikastream.afrikastream.bisonabiso.widget.CustomContainer playerContainer;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tvsList;

    /**
     * Written only by the subclass's setViewModel, so getViewModel returns null until a model has
     * been set.
     */
    @Bindable
    protected rw.afrikastream.afrikastream.ui.video_sms.contentTab.ContentViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields it tracks; the Impl passes
     * 0 here. The view arguments arrive already cast and in this fixed order, so the subclass must
     * match it argument for argument.
     */
    protected FragmentVideoSmsContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton chooseCategoryBtn,
            rw.afrikastream.afrikastream.bisonabiso.widget.CustomContainer playerContainer,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout,
            androidx.recyclerview.widget.RecyclerView tvsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseCategoryBtn = chooseCategoryBtn;
        this.playerContainer = playerContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvsList = tvsList;
    }

    /**
     * Abstract because setting the model must also mark a dirty bit and request a rebind, which
     * the subclass owns.
     */
    public abstract void setViewModel(@Nullable rw.afrikastream.afrikastream.ui.video_sms.contentTab.ContentViewModel viewModel);

    @Nullable
    public rw.afrikastream.afrikastream.ui.video_sms.contentTab.ContentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentVideoSmsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVideoSmsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass straight to inflateInternal; with attachToRoot true the
        // inflated view is added to root.
        return ViewDataBinding.<FragmentVideoSmsContentBinding>inflateInternal(inflater, R.layout.fragment_video_sms_content, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVideoSmsContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVideoSmsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the root view itself.
        return ViewDataBinding.<FragmentVideoSmsContentBinding>inflateInternal(inflater, R.layout.fragment_video_sms_content, null, false, component);
    }

    public static FragmentVideoSmsContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVideoSmsContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of this layout; a view from another layout yields
        // a different binding type.
        return (FragmentVideoSmsContentBinding)bind(component, view, R.layout.fragment_video_sms_content);
    }
}
