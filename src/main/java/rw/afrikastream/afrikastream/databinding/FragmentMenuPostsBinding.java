/*
 * Exposes the views of the fragment_menu_posts layout as typed final fields and holds a
 * PostsViewModel as its bindable variable. The layout is a screen that chooses who may post, with
 * everybody, followers and only-me rows, each with a check image and dividers. The static inflate
 * and bind factories pass the layout id to ViewDataBinding, which constructs the concrete
 * FragmentMenuPostsBindingImpl shown below. That subclass implements setViewModel and reads
 * postsViewModel when it binds views and handles clicks.
 */
package rw.afrikastream.afrikastream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.ui.menu.posts.PostsViewModel;

public abstract class FragmentMenuPostsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backArrow;

  @NonNull
  public final LinearLayout containerLl;

  @NonNull
  public final View directMessageDivider;

  @NonNull
  public final AppCompatImageView everybodyCheck;

  @NonNull
  public final View everybodyDivider;

  @NonNull
  public final AppCompatTextView everybodyTv;

  @NonNull
  public final AppCompatImageView followersCheck;

  @NonNull
  public final View followersDivider;

  @NonNull
  public final AppCompatTextView followersTv;

  @NonNull
  public final AppCompatImageView onlyMeCheck;

  @NonNull
  public final AppCompatTextView onlyMeTv;

  @NonNull
  public final AppCompatTextView settingsTitleTv;

  @NonNull
  public final ConstraintLayout toolbarCl;

  @NonNull
  public final View whoPostDivider;

  @NonNull
  public final AppCompatTextView whoPostTv;

  /**
   * Written by the subclass's setViewModel and read by its executeBindings and click dispatch;
   * null until a model is attached.
   */
  @Bindable
  protected PostsViewModel postsViewModel;

  /**
   * _localFieldCount is passed up unchanged as the number of observable slots the subclass
   * watches; each view argument is kept in the final field of the same name.
   */
  protected FragmentMenuPostsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backArrow, LinearLayout containerLl, View directMessageDivider,
      AppCompatImageView everybodyCheck, View everybodyDivider, AppCompatTextView everybodyTv,
      AppCompatImageView followersCheck, View followersDivider, AppCompatTextView followersTv,
      AppCompatImageView onlyMeCheck, AppCompatTextView onlyMeTv, AppCompatTextView settingsTitleTv,
      ConstraintLayout toolbarCl, View whoPostDivider, AppCompatTextView whoPostTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.containerLl = containerLl;
    this.directMessageDivider = directMessageDivider;
    this.everybodyCheck = everybodyCheck;
    this.everybodyDivider = everybodyDivider;
    this.everybodyTv = everybodyTv;
    this.followersCheck = followersCheck;
    this.followersDivider = followersDivider;
    this.followersTv = followersTv;
    this.onlyMeCheck = onlyMeCheck;
    this.onlyMeTv = onlyMeTv;
    this.settingsTitleTv = settingsTitleTv;
    this.toolbarCl = toolbarCl;
    this.whoPostDivider = whoPostDivider;
    this.whoPostTv = whoPostTv;
  }

  /**
   * Implemented in FragmentMenuPostsBindingImpl, which stores the model, marks it dirty and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable PostsViewModel postsViewModel);

  @Nullable
  public PostsViewModel getViewModel() {
    // Null before any setViewModel call, and after one with null.
    return postsViewModel;
  }

  @NonNull
  public static FragmentMenuPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the posts layout under root; with attachToRoot true the view is also added to root,
    // which a fragment's container usually should not be.
    return ViewDataBinding.<FragmentMenuPostsBinding>inflateInternal(inflater, R.layout.fragment_menu_posts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuPostsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view is never attached, and the root's layout_ attributes have no
    // container to resolve against.
    return ViewDataBinding.<FragmentMenuPostsBinding>inflateInternal(inflater, R.layout.fragment_menu_posts, null, false, component);
  }

  public static FragmentMenuPostsBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuPostsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the posts layout, since the lookup is keyed by that layout id.
    return (FragmentMenuPostsBinding)bind(component, view, R.layout.fragment_menu_posts);
  }
}
