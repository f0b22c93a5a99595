/*
 * Declares the views of the fragment_video_sms layout that callers can reach (toolbar and content
 * containers, a tab layout with a ViewPager, an expandable panel, several image views, a loading
 * overlay and a plain background view) plus a bindable VideoSmsViewModel slot. Each static inflate
 * and bind overload resolves to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_video_sms. The concrete subclass supplies setViewModel, which is what makes
 * view updates and click handling happen; getViewModel returns the last model set, or null before
 * any call.
 */
package rw.afrikastream.afrikastream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.ui.video_sms.VideoSmsViewModel;
import rw.afrikastream.afrikastream.views.ProgressLoadingOverlay;

public abstract class FragmentVideoSmsBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout categoryTabLayout;
    @NonNull
    public final ConstraintLayout contentCl;
    @NonNull
    public final ViewPager contentViewPager;
    @NonNull
    public final ExpandableLayout expandableLayout;
    @NonNull
    public final AppCompatImageView filterIv;
    @NonNull
    public final AppCompatImageView liveTvsIv;
    @NonNull
    public final AppCompatImageView menuIv;
    @NonNull
    public final AppCompatImageView mtnLogo;
    @NonNull
    public final ProgressLoadingOverlay progressOverlay;
    @NonNull
    public final AppCompatImageView searchIv;
    @NonNull
    public final ConstraintLayout toolbarCl;
    @NonNull
    public final View transparentBackground;
    /**
     * In the shown code only the subclass's setViewModel writes this; the subclass reads it while
     * evaluating expressions and again at each click.
     */
    @Bindable
    protected VideoSmsViewModel mViewModel;
    /**
     * _localFieldCount is the number of observable slots the subclass uses; the concrete class
     * passes 5, one for each LiveData it registers.
     */
    protected FragmentVideoSmsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TabLayout categoryTabLayout,
            ConstraintLayout contentCl, ViewPager contentViewPager,
            ExpandableLayout expandableLayout, AppCompatImageView filterIv,
            AppCompatImageView liveTvsIv, AppCompatImageView menuIv,
            AppCompatImageView mtnLogo, ProgressLoadingOverlay progressOverlay,
            AppCompatImageView searchIv, ConstraintLayout toolbarCl,
            View transparentBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryTabLayout = categoryTabLayout;
        this.contentCl = contentCl;
        this.contentViewPager = contentViewPager;
        this.expandableLayout = expandableLayout;
        this.filterIv = filterIv;
        this.liveTvsIv = liveTvsIv;
        this.menuIv = menuIv;
        this.mtnLogo = mtnLogo;
        this.progressOverlay = progressOverlay;
        this.searchIv = searchIv;
        this.toolbarCl = toolbarCl;
        this.transparentBackground = transparentBackground;
    }

    /**
     * Uses the default component from DataBindingUtil; with attachToRoot false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentVideoSmsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVideoSmsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentVideoSmsBinding>inflateInternal(inflater, R.layout.fragment_video_sms, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, as if root were null and attachToRoot false.
     */
    @NonNull
    public static FragmentVideoSmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVideoSmsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentVideoSmsBinding>inflateInternal(inflater, R.layout.fragment_video_sms, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_video_sms, since the result is cast to this
     * type.
     */
    public static FragmentVideoSmsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVideoSmsBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentVideoSmsBinding)bind(component, view, R.layout.fragment_video_sms);
    }

    @Nullable
    public VideoSmsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass stores the model, sets dirty bit 0x20 and schedules a rebind; with null, the
     * next pass registers null in every LiveData slot and each click handler skips its call.
     */
    public abstract void setViewModel(@Nullable VideoSmsViewModel viewModel);
}
