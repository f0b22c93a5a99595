/*
 * Exposes each view of the fragment_menu_edit_profile layout as a typed final field and carries an
 * EditProfileViewModel as its bindable variable. Callers get an instance from the static inflate
 * or bind factories. These pass the layout id to ViewDataBinding, which builds a concrete subclass
 * whose constructor fills every view field. The view model is attached afterwards through
 * setViewModel, which subclasses implement, and is read back through getViewModel from the shared
 * mViewModel field. The overloads that take no component argument route through
 * DataBindingUtil.getDefaultComponent().
 */
package rw.afrikastream.afrikastream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.ui.profile.editProfile.EditProfileViewModel;
import rw.afrikastream.afrikastream.views.ProgressLoadingOverlay;

public abstract class FragmentMenuEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backwardIv;

  @NonNull
  public final AppCompatTextView changeAvatarTv;

  @NonNull
  public final LinearLayout containerLl;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final MaterialButton createProfileBtn;

  @NonNull
  public final AppCompatTextView editIv;

  @NonNull
  public final AppCompatRadioButton femaleCb;

  @NonNull
  public final AppCompatTextView fullNameErrorTv;

  @NonNull
  public final TextInputEditText fullNameEt;

  @NonNull
  public final TextInputLayout fullNameTl;

  @NonNull
  public final AppCompatTextView genderErrorTv;

  @NonNull
  public final AppCompatTextView genderTv;

  @NonNull
  public final AppCompatRadioButton maleCb;

  @NonNull
  public final AppCompatImageView profileIv;

  @NonNull
  public final ProgressLoadingOverlay progressOverlay;

  @NonNull
  public final AppCompatTextView saveTv;

  @NonNull
  public final AppCompatTextView skipTv;

  @NonNull
  public final ConstraintLayout toolbarCl;

  @NonNull
  public final View toolbarInner;

  @NonNull
  public final AppCompatTextView userNameErrorTv;

  @NonNull
  public final TextInputEditText userNameEt;

  @NonNull
  public final TextInputLayout userNameTl;

  @NonNull
  public final View viewGender;

  @Bindable
  protected EditProfileViewModel mViewModel;

  /**
   * Called by the concrete subclass once it has located the layout's views. _localFieldCount goes
   * up unchanged as the number of observable slots the subclass watches, and each view argument is
   * kept in the final field of the same name.
   */
  protected FragmentMenuEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backwardIv, AppCompatTextView changeAvatarTv, LinearLayout containerLl,
      ConstraintLayout contentCl, MaterialButton createProfileBtn, AppCompatTextView editIv,
      AppCompatRadioButton femaleCb, AppCompatTextView fullNameErrorTv, TextInputEditText fullNameEt,
      TextInputLayout fullNameTl, AppCompatTextView genderErrorTv, AppCompatTextView genderTv,
      AppCompatRadioButton maleCb, AppCompatImageView profileIv, ProgressLoadingOverlay progressOverlay,
      AppCompatTextView saveTv, AppCompatTextView skipTv, ConstraintLayout toolbarCl, View toolbarInner,
      AppCompatTextView userNameErrorTv, TextInputEditText userNameEt, TextInputLayout userNameTl,
      View viewGender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backwardIv = backwardIv;
    this.changeAvatarTv = changeAvatarTv;
    this.containerLl = containerLl;
    this.contentCl = contentCl;
    this.createProfileBtn = createProfileBtn;
    this.editIv = editIv;
    this.femaleCb = femaleCb;
    this.fullNameErrorTv = fullNameErrorTv;
    this.fullNameEt = fullNameEt;
    this.fullNameTl = fullNameTl;
    this.genderErrorTv = genderErrorTv;
    this.genderTv = genderTv;
    this.maleCb = maleCb;
    this.profileIv = profileIv;
    this.progressOverlay = progressOverlay;
    this.saveTv = saveTv;
    this.skipTv = skipTv;
    this.toolbarCl = toolbarCl;
    this.toolbarInner = toolbarInner;
    this.userNameErrorTv = userNameErrorTv;
    this.userNameEt = userNameEt;
    this.userNameTl = userNameTl;
    this.viewGender = viewGender;
  }

  /**
   * Implemented by the subclass, which writes mViewModel; the parameter is nullable, so
   * getViewModel may return null afterwards.
   */
  public abstract void setViewModel(@Nullable EditProfileViewModel editProfileViewModel);

  @Nullable
  public EditProfileViewModel getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentMenuEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the process-wide default component, so binding
    // adapters registered on that component apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the edit-profile layout under root; with attachToRoot true the new view is also
    // added to root, so a fragment passing its container should pass false and let the fragment
    // manager attach it.
    return ViewDataBinding.<FragmentMenuEditProfileBinding>inflateInternal(inflater, R.layout.fragment_menu_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the layout_ attributes of the XML root cannot be resolved against a
    // container, and the view is never attached to anything.
    return ViewDataBinding.<FragmentMenuEditProfileBinding>inflateInternal(inflater, R.layout.fragment_menu_edit_profile, null, false, component);
  }

  public static FragmentMenuEditProfileBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the edit-profile layout id, so view must be the root of that layout;
    // the result is cast to this abstract type.
    return (FragmentMenuEditProfileBinding)bind(component, view, R.layout.fragment_menu_edit_profile);
  }
}
