/*
 * Gives a fragment typed access to the views of the fragment_home_biso layout without findViewById
 * calls. Each public field is final and set once in the constructor, which only a subclass can
 * call after it has located every view. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads cast what
 * ViewDataBinding.bind returns for a view already inflated from it. There are no binding variables
 * here, only views.
 */
package rw.afrikastream.afrikastream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.bisonabiso.widget.CustomContainer;
import rw.afrikastream.afrikastream.views.ProgressLoadingOverlay;

public abstract class FragmentHomeBisoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnConnectContacts;

  @NonNull
  public final MaterialButton btnCreatePost;

  @NonNull
  public final ConstraintLayout clEmptyFeed;

  @NonNull
  public final FrameLayout clFeed;

  @NonNull
  public final ConstraintLayout clUploadVideo;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton createPostFab;

  @NonNull
  public final FrameLayout createPostLl;

  @NonNull
  public final AppCompatTextView createPostTv;

  /**
   * Receives slot 0 of the subclass's binding array, which is the layout's root view rather than a
   * child found by id; the subclass clears this view's tag after mapping.
   */
  @NonNull
  public final LinearLayout homeBisoParent;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivRetry;

  @NonNull
  public final AppCompatImageView mtnLogo;

  @NonNull
  public final ProgressLoadingOverlay progressOverlay;

  @NonNull
  public final RoundedImageView rivPreview;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView trendingContactsList;

  @NonNull
  public final TextView tvEmptyFeedDescription;

  @NonNull
  public final TextView tvFindFriend;

  @NonNull
  public final ProgressBar uploadProgress;

  @NonNull
  public final TextView uploadTitle;

  @NonNull
  public final CustomContainer videosList;

  /**
   * Many parameters share a type: three TextViews, three AppCompatImageViews, two MaterialButtons,
   * two ConstraintLayouts and two FrameLayouts. Swapping two arguments of the same type still
   * compiles but wires a field to the wrong view, so the argument order must follow this list
   * exactly.
   */
  protected FragmentHomeBisoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, MaterialButton btnConnectContacts, MaterialButton btnCreatePost,
      ConstraintLayout clEmptyFeed, FrameLayout clFeed, ConstraintLayout clUploadVideo,
      CoordinatorLayout coordinator, FloatingActionButton createPostFab, FrameLayout createPostLl,
      AppCompatTextView createPostTv, LinearLayout homeBisoParent, AppCompatImageView ivCancel,
      AppCompatImageView ivRetry, AppCompatImageView mtnLogo, ProgressLoadingOverlay progressOverlay,
      RoundedImageView rivPreview, MaterialSearchView searchView,
      SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar, RecyclerView trendingContactsList,
      TextView tvEmptyFeedDescription, TextView tvFindFriend, ProgressBar uploadProgress,
      TextView uploadTitle, CustomContainer videosList) {
    // The local field count sizes the base class's table of observed fields; the subclass passes 0
    // because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so these assignments are the only place each view reference is set,
    // and it cannot be replaced after construction.
    this.appBar = appBar;
    this.btnConnectContacts = btnConnectContacts;
    this.btnCreatePost = btnCreatePost;
    this.clEmptyFeed = clEmptyFeed;
    this.clFeed = clFeed;
    this.clUploadVideo = clUploadVideo;
    this.coordinator = coordinator;
    this.createPostFab = createPostFab;
    this.createPostLl = createPostLl;
    this.createPostTv = createPostTv;
    this.homeBisoParent = homeBisoParent;
    this.ivCancel = ivCancel;
    this.ivRetry = ivRetry;
    this.mtnLogo = mtnLogo;
    this.progressOverlay = progressOverlay;
    this.rivPreview = rivPreview;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.trendingContactsList = trendingContactsList;
    this.tvEmptyFeedDescription = tvEmptyFeedDescription;
    this.tvFindFriend = tvFindFriend;
    this.uploadProgress = uploadProgress;
    this.uploadTitle = uploadTitle;
    this.videosList = videosList;
  }

  @NonNull
  public static FragmentHomeBisoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component from DataBindingUtil, so
    // the tree is inflated with no parent and is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBisoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; when root is null the flag has no
    // effect, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBisoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_home_biso through the base class with the given component; the
    // type argument only types the result as this class.
    return ViewDataBinding.<FragmentHomeBisoBinding>inflateInternal(inflater, R.layout.fragment_home_biso, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBisoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentHomeBisoBinding>inflateInternal(inflater, R.layout.fragment_home_biso, null, false, component);
  }

  public static FragmentHomeBisoBinding bind(@NonNull View view) {
    // For a view that was inflated elsewhere, for example by a fragment's own inflater; uses the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBisoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind looks up the binding for this layout id, and the cast relies on the view
    // having been inflated from fragment_home_biso.
    return (FragmentHomeBisoBinding)bind(component, view, R.layout.fragment_home_biso);
  }
}
