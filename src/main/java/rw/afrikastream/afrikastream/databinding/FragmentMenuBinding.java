/*
 * Gives a fragment typed access to the views of the fragment_menu layout, plus one bindable
 * MenuViewModel variable. The constructor receives every view from a subclass and stores it in a
 * final field. setViewModel is left abstract so the subclass decides how storing a model leads to
 * a rebind, while getViewModel only reads the protected field. The inflate overloads route through
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads cast the binding
 * found for a view already inflated from it.
 */
package rw.afrikastream.afrikastream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.ui.menu.MenuViewModel;
import rw.afrikastream.afrikastream.views.ProgressLoadingOverlay;

public abstract class FragmentMenuBinding extends ViewDataBinding {
  /**
   * Typed only as View, like the other 17 fields ending in Divider, so only View methods such as
   * setVisibility are available on it without a cast.
   */
  @NonNull
  public final View autoRenewalDivider;

  @NonNull
  public final SwitchMaterial autoRenewalSm;

  @NonNull
  public final AppCompatTextView autoRenewalTv;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ConstraintLayout basicPlanInnerContainer;

  @NonNull
  public final MaterialButton btnEditProfile;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final View changeLangDivider;

  @NonNull
  public final AppCompatTextView changeLangTv;

  @NonNull
  public final View changeModeDivider;

  @NonNull
  public final AppCompatTextView changeModeTv;

  @NonNull
  public final View changeNumberDivider;

  @NonNull
  public final AppCompatTextView changeNumberTv;

  @NonNull
  public final View changePinDivider;

  @NonNull
  public final AppCompatTextView changePinTv;

  @NonNull
  public final View checkBalanceDivider;

  @NonNull
  public final AppCompatTextView checkBalanceTv;

  @NonNull
  public final View contactUsDivider;

  @NonNull
  public final AppCompatTextView contactUsTv;

  @NonNull
  public final View contactUsWhatsappDivider;

  @NonNull
  public final AppCompatImageView contactUsWhatsappIv;

  @NonNull
  public final ConstraintLayout contactUsWhatsappLayout;

  @NonNull
  public final AppCompatTextView contactUsWhatsappTv;

  @NonNull
  public final View contactsDivider;

  @NonNull
  public final AppCompatTextView contactsTv;

  @NonNull
  public final LinearLayout containerLl;

  @NonNull
  public final View deactivateServiceDivider;

  @NonNull
  public final AppCompatTextView deactivateServiceTv;

  @NonNull
  public final AppCompatTextView expiresOnText;

  @NonNull
  public final AppCompatTextView expiresOnValueTv;

  @NonNull
  public final AppCompatTextView fullNameTv;

  @NonNull
  public final View helpDivider;

  @NonNull
  public final AppCompatTextView helpTv;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final AppCompatTextView noActiveSubscriptionText;

  @NonNull
  public final View notificationsDivider;

  @NonNull
  public final AppCompatTextView notificationsTv;

  @NonNull
  public final AppCompatTextView openProfileTv;

  @NonNull
  public final AppCompatTextView phoneNoTv;

  @NonNull
  public final LinearLayout planInfoLayout;

  @NonNull
  public final AppCompatTextView planNameTv;

  @NonNull
  public final ProgressLoadingOverlay progressOverlay;

  @NonNull
  public final View reportProblemDivider;

  @NonNull
  public final AppCompatTextView reportProblemTv;

  @NonNull
  public final View settingsDivider;

  @NonNull
  public final AppCompatTextView settingsTv;

  @NonNull
  public final View shareAppDivider;

  @NonNull
  public final AppCompatTextView shareAppTv;

  @NonNull
  public final View signOutDivider;

  @NonNull
  public final AppCompatTextView signOutTv;

  @NonNull
  public final AppCompatTextView timeLeftText;

  @NonNull
  public final AppCompatTextView timeLeftValueTv;

  @NonNull
  public final View tnnWalletDivider;

  @NonNull
  public final AppCompatTextView tnnWalletTv;

  @NonNull
  public final View tnnWifiDivider;

  @NonNull
  public final AppCompatTextView tnnWifiTv;

  @NonNull
  public final ConstraintLayout toolbarCl;

  @NonNull
  public final CardView updatePlaneCv;

  @NonNull
  public final MaterialButton upgradePlan;

  @NonNull
  public final AppCompatTextView userNameTv;

  @Bindable
  protected MenuViewModel mViewModel;

  /**
   * Only a subclass calls this, passing each view already cast. With 18 plain View parameters and
   * dozens of AppCompatTextView ones side by side, the arguments must follow this exact order; a
   * swap between two of the same type compiles but binds a field to the wrong view.
   */
  protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View autoRenewalDivider, SwitchMaterial autoRenewalSm, AppCompatTextView autoRenewalTv,
      AppCompatImageView avatar, ConstraintLayout basicPlanInnerContainer,
      MaterialButton btnEditProfile, MaterialButton btnRefresh, ConstraintLayout buttonLayout,
      View changeLangDivider, AppCompatTextView changeLangTv, View changeModeDivider,
      AppCompatTextView changeModeTv, View changeNumberDivider, AppCompatTextView changeNumberTv,
      View changePinDivider, AppCompatTextView changePinTv, View checkBalanceDivider,
      AppCompatTextView checkBalanceTv, View contactUsDivider, AppCompatTextView contactUsTv,
      View contactUsWhatsappDivider, AppCompatImageView contactUsWhatsappIv,
      ConstraintLayout contactUsWhatsappLayout, AppCompatTextView contactUsWhatsappTv,
      View contactsDivider, AppCompatTextView contactsTv, LinearLayout containerLl,
      View deactivateServiceDivider, AppCompatTextView deactivateServiceTv,
      AppCompatTextView expiresOnText, AppCompatTextView expiresOnValueTv,
      AppCompatTextView fullNameTv, View helpDivider, AppCompatTextView helpTv, ImageView ivRefresh,
      AppCompatTextView noActiveSubscriptionText, View notificationsDivider,
      AppCompatTextView notificationsTv, AppCompatTextView openProfileTv,
      AppCompatTextView phoneNoTv, LinearLayout planInfoLayout, AppCompatTextView planNameTv,
      ProgressLoadingOverlay progressOverlay, View reportProblemDivider,
      AppCompatTextView reportProblemTv, View settingsDivider, AppCompatTextView settingsTv,
      View shareAppDivider, AppCompatTextView shareAppTv, View signOutDivider,
      AppCompatTextView signOutTv, AppCompatTextView timeLeftText,
      AppCompatTextView timeLeftValueTv, View tnnWalletDivider, AppCompatTextView tnnWalletTv,
      View tnnWifiDivider, AppCompatTextView tnnWifiTv, ConstraintLayout toolbarCl,
      CardView updatePlaneCv, MaterialButton upgradePlan, AppCompatTextView userNameTv) {
    // The local field count sizes the base class's table of observable fields that the subclass
    // may watch for changes.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so these assignments are the only place each view reference is set,
    // and none can be replaced after construction.
    this.autoRenewalDivider = autoRenewalDivider;
    this.autoRenewalSm = autoRenewalSm;
    this.autoRenewalTv = autoRenewalTv;
    this.avatar = avatar;
    this.basicPlanInnerContainer = basicPlanInnerContainer;
    this.btnEditProfile = btnEditProfile;
    this.btnRefresh = btnRefresh;
    this.buttonLayout = buttonLayout;
    this.changeLangDivider = changeLangDivider;
    this.changeLangTv = changeLangTv;
    this.changeModeDivider = changeModeDivider;
    this.changeModeTv = changeModeTv;
    this.changeNumberDivider = changeNumberDivider;
    this.changeNumberTv = changeNumberTv;
    this.changePinDivider = changePinDivider;
    this.changePinTv = changePinTv;
    this.checkBalanceDivider = checkBalanceDivider;
    this.checkBalanceTv = checkBalanceTv;
    this.contactUsDivider = contactUsDivider;
    this.contactUsTv = contactUsTv;
    this.contactUsWhatsappDivider = contactUsWhatsappDivider;
    this.contactUsWhatsappIv = contactUsWhatsappIv;
    this.contactUsWhatsappLayout = contactUsWhatsappLayout;
    this.contactUsWhatsappTv = contactUsWhatsappTv;
    this.contactsDivider = contactsDivider;
    this.contactsTv = contactsTv;
    this.containerLl = containerLl;
    this.deactivateServiceDivider = deactivateServiceDivider;
    this.deactivateServiceTv = deactivateServiceTv;
    this.expiresOnText = expiresOnText;
    this.expiresOnValueTv = expiresOnValueTv;
    this.fullNameTv = fullNameTv;
    this.helpDivider = helpDivider;
    this.helpTv = helpTv;
    this.ivRefresh = ivRefresh;
    this.noActiveSubscriptionText = noActiveSubscriptionText;
    this.notificationsDivider = notificationsDivider;
    this.notificationsTv = notificationsTv;
    this.openProfileTv = openProfileTv;
    this.phoneNoTv = phoneNoTv;
    this.planInfoLayout = planInfoLayout;
    this.planNameTv = planNameTv;
    this.progressOverlay = progressOverlay;
    this.reportProblemDivider = reportProblemDivider;
    this.reportProblemTv = reportProblemTv;
    this.settingsDivider = settingsDivider;
    this.settingsTv = settingsTv;
    this.shareAppDivider = shareAppDivider;
    this.shareAppTv = shareAppTv;
    this.signOutDivider = signOutDivider;
    this.signOutTv = signOutTv;
    this.timeLeftText = timeLeftText;
    this.timeLeftValueTv = timeLeftValueTv;
    this.tnnWalletDivider = tnnWalletDivider;
    this.tnnWalletTv = tnnWalletTv;
    this.tnnWifiDivider = tnnWifiDivider;
    this.tnnWifiTv = tnnWifiTv;
    this.toolbarCl = toolbarCl;
    this.updatePlaneCv = updatePlaneCv;
    this.upgradePlan = upgradePlan;
    this.userNameTv = userNameTv;
  }

  /**
   * Abstract, so the concrete binding supplies the logic; getViewModel only returns a model once
   * that logic has assigned mViewModel.
   */
  public abstract void setViewModel(@Nullable MenuViewModel viewModel);

  @Nullable
  public MenuViewModel getViewModel() {
    // Returns null until a model has been set; it never creates one.
    return mViewModel;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the two-argument overload below, which inflates with a null
    // parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; when root is null the flag has no
    // effect, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_menu with the given component, and the type argument types the
    // result as this class.
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching.
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, null, false, component);
  }

  public static FragmentMenuBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_menu by other means; uses the default component
    // from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind looks up the binding for this layout id, and the cast relies on the view
    // having been inflated from fragment_menu.
    return (FragmentMenuBinding)bind(component, view, R.layout.fragment_menu);
  }
}
