/*
 * Turns a layout resource id and the root view handed to it into the typed data binding object for
 * that layout, and maps the binding's tag strings and field ids back to resource ids and names. A
 * call to getDataBinder first translates the resource id through INTERNAL_LAYOUT_ID_LOOKUP into a
 * local index from 1 to 48. It then switches on that index and checks the root view's tag against
 * the single tag string expected for that layout before building the binding class. getLayoutId
 * runs the reverse path, from a tag string to a resource id, through InnerLayoutIdLookup.
 * convertBrIdToString reads the five-entry InnerBrLookup table. All three tables are static, are
 * filled once when their class is first initialized, and are only read after that, so no call
 * order is needed between the public methods.
 */
package rw.afrikastream.afrikastream;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rw.afrikastream.afrikastream.databinding.ActivityBisoBindingImpl;
import rw.afrikastream.afrikastream.databinding.ActivityCreateProfileBindingImpl;
import rw.afrikastream.afrikastream.databinding.ActivitySettingsMvvmBindingImpl;
import rw.afrikastream.afrikastream.databinding.BisoItemProfileVideoBindingImpl;
import rw.afrikastream.afrikastream.databinding.BisoItemRepostVideoBindingImpl;
import rw.afrikastream.afrikastream.databinding.DialogPreffWarningBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentBisoCreatePostBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentBisoEditPostBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentBisoVideoGalleryBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentChooseCategoryBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentCommentsBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentContactsBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentDialogAttachFilesBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentDialogBisoVideoPostBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentDialogCategoryWarningBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentDialogChatAvatarBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentDialogConfirmDeleteBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentDialogConfirmEditBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentDialogConfirmShareBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentDialogErrorBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentDialogMenuOptionsBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentDialogMessagesBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentDialogMyVideoPostBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentDialogOtherProfileBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentDialogSuccessBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentFavoritesBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentFollowersOtherProfileBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentFollowingOtherProfileBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentHomeBisoBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentMenuBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentMenuEditProfileBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentMenuNotificationsBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentMenuPostsBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentMenuSettingsBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentNotificationsBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentOtherProfileBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentPhotoFullscreenBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentReportPostBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentTrendingContactsBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentUploadVideoBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentVideoSmsBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentVideoSmsCommentsBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentVideoSmsContentBindingImpl;
import rw.afrikastream.afrikastream.databinding.FragmentWithdrawBindingImpl;
import rw.afrikastream.afrikastream.databinding.ItemChooseCategoryBindingImpl;
import rw.afrikastream.afrikastream.databinding.ItemSubCategoryBindingImpl;
import rw.afrikastream.afrikastream.databinding.LayoutFloatingVideoServiceBindingImpl;
import rw.afrikastream.afrikastream.databinding.LayoutFloatingViewMediaControllerBindingImpl;

/**
 * Subclasses the AndroidX DataBinderMapper so the data binding runtime can ask it for bindings by
 * layout id. It answers only for the 48 layouts listed in its tables and returns null or 0 for
 * anything else, which leaves unknown layouts to other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run consecutively from 1 to 48 and 0 is never used, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads any value above 0 as a known layout.
   */
  private static final int LAYOUT_ACTIVITYBISO = 1;

  private static final int LAYOUT_ACTIVITYCREATEPROFILE = 2;

  private static final int LAYOUT_ACTIVITYSETTINGSMVVM = 3;

  /**
   * Index 4 is used twice: as the value stored for R.layout.biso_item_profile_video in the lookup
   * table, and as the switch case that builds BisoItemProfileVideoBindingImpl. Both uses refer to
   * this constant, so changing the number keeps them in step.
   */
  private static final int LAYOUT_BISOITEMPROFILEVIDEO = 4;

  private static final int LAYOUT_BISOITEMREPOSTVIDEO = 5;

  private static final int LAYOUT_DIALOGPREFFWARNING = 6;

  /**
   * A new layout needs four matching edits: a new constant here with the next free index, a put
   * into INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder, and a tag entry in
   * InnerLayoutIdLookup. If any one of them is left out, that layout is either not found or
   * rejected.
   */
  private static final int LAYOUT_FRAGMENTBISOCREATEPOST = 7;

  private static final int LAYOUT_FRAGMENTBISOEDITPOST = 8;

  private static final int LAYOUT_FRAGMENTBISOVIDEOGALLERY = 9;

  private static final int LAYOUT_FRAGMENTCHOOSECATEGORY = 10;

  private static final int LAYOUT_FRAGMENTCOMMENTS = 11;

  private static final int LAYOUT_FRAGMENTCONTACTS = 12;

  private static final int LAYOUT_FRAGMENTDIALOGATTACHFILES = 13;

  private static final int LAYOUT_FRAGMENTDIALOGBISOVIDEOPOST = 14;

  private static final int LAYOUT_FRAGMENTDIALOGCATEGORYWARNING = 15;

  private static final int LAYOUT_FRAGMENTDIALOGCHATAVATAR = 16;

  private static final int LAYOUT_FRAGMENTDIALOGCONFIRMDELETE = 17;

  private static final int LAYOUT_FRAGMENTDIALOGCONFIRMEDIT = 18;

  private static final int LAYOUT_FRAGMENTDIALOGCONFIRMSHARE = 19;

  /**
   * Two layouts given the same index would make the lookup send both resource ids to one switch
   * case. Getting the second layout would then fail the tag check and throw
   * IllegalArgumentException, so each index has to stay unique.
   */
  private static final int LAYOUT_FRAGMENTDIALOGERROR = 20;

  private static final int LAYOUT_FRAGMENTDIALOGMENUOPTIONS = 21;

  private static final int LAYOUT_FRAGMENTDIALOGMESSAGES = 22;

  private static final int LAYOUT_FRAGMENTDIALOGMYVIDEOPOST = 23;

  private static final int LAYOUT_FRAGMENTDIALOGOTHERPROFILE = 24;

  private static final int LAYOUT_FRAGMENTDIALOGSUCCESS = 25;

  /**
   * These numbers are private to this mapper and are not resource ids. A layout's R.layout value
   * can be any integer, while these values only select a switch case.
   */
  private static final int LAYOUT_FRAGMENTFAVORITES = 26;

  private static final int LAYOUT_FRAGMENTFOLLOWERSOTHERPROFILE = 27;

  private static final int LAYOUT_FRAGMENTFOLLOWINGOTHERPROFILE = 28;

  private static final int LAYOUT_FRAGMENTHOMEBISO = 29;

  private static final int LAYOUT_FRAGMENTMENU = 30;

  private static final int LAYOUT_FRAGMENTMENUEDITPROFILE = 31;

  private static final int LAYOUT_FRAGMENTMENUNOTIFICATIONS = 32;

  private static final int LAYOUT_FRAGMENTMENUPOSTS = 33;

  private static final int LAYOUT_FRAGMENTMENUSETTINGS = 34;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 35;

  private static final int LAYOUT_FRAGMENTOTHERPROFILE = 36;

  private static final int LAYOUT_FRAGMENTPHOTOFULLSCREEN = 37;

  /**
   * The order of the indices follows the alphabetical order of the layout names, but no code
   * depends on that order. Only uniqueness and the value being above 0 matter.
   */
  private static final int LAYOUT_FRAGMENTREPORTPOST = 38;

  private static final int LAYOUT_FRAGMENTTRENDINGCONTACTS = 39;

  private static final int LAYOUT_FRAGMENTUPLOADVIDEO = 40;

  private static final int LAYOUT_FRAGMENTVIDEOSMS = 41;

  private static final int LAYOUT_FRAGMENTVIDEOSMSCOMMENTS = 42;

  private static final int LAYOUT_FRAGMENTVIDEOSMSCONTENT = 43;

  private static final int LAYOUT_FRAGMENTWITHDRAW = 44;

  /**
   * Item layouts such as this one go through the same lookup as activity and fragment layouts, and
   * they are checked the same way against their root view's tag.
   */
  private static final int LAYOUT_ITEMCHOOSECATEGORY = 45;

  private static final int LAYOUT_ITEMSUBCATEGORY = 46;

  private static final int LAYOUT_LAYOUTFLOATINGVIDEOSERVICE = 47;

  /**
   * The highest index, 48, equals the number of layouts and the initial capacity given to both
   * lookup tables below.
   */
  private static final int LAYOUT_LAYOUTFLOATINGVIEWMEDIACONTROLLER = 48;

  /**
   * Keys are R.layout resource ids and values are the local indices above. The capacity of 48 only
   * sizes the backing arrays for the 48 puts made below; SparseIntArray still grows if more
   * entries are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // This static block runs once during class initialization, so the table is full before any
    // instance method can read it. For example, R.layout.activity_biso maps to 1, and
    // getDataBinder later turns that into ActivityBisoBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_biso, LAYOUT_ACTIVITYBISO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_profile, LAYOUT_ACTIVITYCREATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_mvvm, LAYOUT_ACTIVITYSETTINGSMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.biso_item_profile_video, LAYOUT_BISOITEMPROFILEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.biso_item_repost_video, LAYOUT_BISOITEMREPOSTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_preff_warning, LAYOUT_DIALOGPREFFWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_biso_create_post, LAYOUT_FRAGMENTBISOCREATEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_biso_edit_post, LAYOUT_FRAGMENTBISOEDITPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_biso_video_gallery, LAYOUT_FRAGMENTBISOVIDEOGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_category, LAYOUT_FRAGMENTCHOOSECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comments, LAYOUT_FRAGMENTCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_attach_files, LAYOUT_FRAGMENTDIALOGATTACHFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_biso_video_post, LAYOUT_FRAGMENTDIALOGBISOVIDEOPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_category_warning, LAYOUT_FRAGMENTDIALOGCATEGORYWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_chat_avatar, LAYOUT_FRAGMENTDIALOGCHATAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_confirm_delete, LAYOUT_FRAGMENTDIALOGCONFIRMDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_confirm_edit, LAYOUT_FRAGMENTDIALOGCONFIRMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_confirm_share, LAYOUT_FRAGMENTDIALOGCONFIRMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_error, LAYOUT_FRAGMENTDIALOGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_menu_options, LAYOUT_FRAGMENTDIALOGMENUOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_messages, LAYOUT_FRAGMENTDIALOGMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_my_video_post, LAYOUT_FRAGMENTDIALOGMYVIDEOPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_other_profile, LAYOUT_FRAGMENTDIALOGOTHERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_success, LAYOUT_FRAGMENTDIALOGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    // Followers and following layouts get separate indices 27 and 28, so each one is checked
    // against its own tag and builds its own binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followers_other_profile, LAYOUT_FRAGMENTFOLLOWERSOTHERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_following_other_profile, LAYOUT_FRAGMENTFOLLOWINGOTHERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_biso, LAYOUT_FRAGMENTHOMEBISO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_edit_profile, LAYOUT_FRAGMENTMENUEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_notifications, LAYOUT_FRAGMENTMENUNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_posts, LAYOUT_FRAGMENTMENUPOSTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_settings, LAYOUT_FRAGMENTMENUSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_profile, LAYOUT_FRAGMENTOTHERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_fullscreen, LAYOUT_FRAGMENTPHOTOFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_post, LAYOUT_FRAGMENTREPORTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trending_contacts, LAYOUT_FRAGMENTTRENDINGCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_video, LAYOUT_FRAGMENTUPLOADVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_sms, LAYOUT_FRAGMENTVIDEOSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_sms_comments, LAYOUT_FRAGMENTVIDEOSMSCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_sms_content, LAYOUT_FRAGMENTVIDEOSMSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_category, LAYOUT_ITEMCHOOSECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_category, LAYOUT_ITEMSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_floating_video_service, LAYOUT_LAYOUTFLOATINGVIDEOSERVICE);
    // This is the last of the 48 puts. A resource id missing from this block makes getDataBinder
    // return null for that layout, even if a matching switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_floating_view_media_controller, LAYOUT_LAYOUTFLOATINGVIEWMEDIACONTROLLER);
  }

  /**
   * The data binding runtime also asks the mappers listed here, so bindings defined in the
   * library's base adapters module resolve alongside this app's layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list has capacity 1 because exactly one dependency is added. A new instance is created
    // on every call and nothing is cached here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for layout ids this mapper does not know. For known ids it throws when the root
   * view carries no tag or the wrong tag, so a null result means only "not mine", not "malformed
   * view".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put into the table comes back as 0. For example, a layout
    // inflated without data binding skips the whole block and ends at the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the passed root view only. Each expected tag has the form
      // "layout/<layout name>_0", and the binding classes' constructors receive the same view.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error rather than as "not mine", so
      // this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every possible index from the lookup (1 to 48) has a case. Each case calls equals on the
      // string literal, so a tag that is not a String, or that names another layout, fails the
      // comparison without a ClassCastException and leads to that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        // Example: layoutId R.layout.activity_biso maps to index 1. A root tagged
        // "layout/activity_biso_0" yields an ActivityBisoBindingImpl, while a root tagged
        // "layout/fragment_menu_0" throws with that tag in the message.
        case  LAYOUT_ACTIVITYBISO: {
          if ("layout/activity_biso_0".equals(tag)) {
            return new ActivityBisoBindingImpl(component, view);
          }
          // The exception text includes the received tag, which shows which layout the view
          // actually came from when the resource id and the view do not match.
          throw new IllegalArgumentException("The tag for activity_biso is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEPROFILE: {
          if ("layout/activity_create_profile_0".equals(tag)) {
            return new ActivityCreateProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSMVVM: {
          if ("layout/activity_settings_mvvm_0".equals(tag)) {
            return new ActivitySettingsMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_BISOITEMPROFILEVIDEO: {
          if ("layout/biso_item_profile_video_0".equals(tag)) {
            return new BisoItemProfileVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for biso_item_profile_video is invalid. Received: " + tag);
        }
        case  LAYOUT_BISOITEMREPOSTVIDEO: {
          if ("layout/biso_item_repost_video_0".equals(tag)) {
            return new BisoItemRepostVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for biso_item_repost_video is invalid. Received: " + tag);
        }
        // The expected tag keeps the layout file's spelling, "dialog_preff_warning", and it must
        // equal the key used in InnerLayoutIdLookup letter for letter, or getLayoutId and
        // getDataBinder will disagree.
        case  LAYOUT_DIALOGPREFFWARNING: {
          if ("layout/dialog_preff_warning_0".equals(tag)) {
            return new DialogPreffWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_preff_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBISOCREATEPOST: {
          if ("layout/fragment_biso_create_post_0".equals(tag)) {
            return new FragmentBisoCreatePostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_biso_create_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBISOEDITPOST: {
          if ("layout/fragment_biso_edit_post_0".equals(tag)) {
            return new FragmentBisoEditPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_biso_edit_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBISOVIDEOGALLERY: {
          if ("layout/fragment_biso_video_gallery_0".equals(tag)) {
            return new FragmentBisoVideoGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_biso_video_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSECATEGORY: {
          if ("layout/fragment_choose_category_0".equals(tag)) {
            return new FragmentChooseCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTS: {
          if ("layout/fragment_comments_0".equals(tag)) {
            return new FragmentCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTS: {
          if ("layout/fragment_contacts_0".equals(tag)) {
            return new FragmentContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
        }
        // Dialog fragment layouts use the same strict tag check. Passing a view inflated from a
        // different dialog layout with this resource id throws instead of binding the wrong
        // fields.
        case  LAYOUT_FRAGMENTDIALOGATTACHFILES: {
          if ("layout/fragment_dialog_attach_files_0".equals(tag)) {
            return new FragmentDialogAttachFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_attach_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGBISOVIDEOPOST: {
          if ("layout/fragment_dialog_biso_video_post_0".equals(tag)) {
            return new FragmentDialogBisoVideoPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_biso_video_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCATEGORYWARNING: {
          if ("layout/fragment_dialog_category_warning_0".equals(tag)) {
            return new FragmentDialogCategoryWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_category_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCHATAVATAR: {
          if ("layout/fragment_dialog_chat_avatar_0".equals(tag)) {
            return new FragmentDialogChatAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_chat_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCONFIRMDELETE: {
          if ("layout/fragment_dialog_confirm_delete_0".equals(tag)) {
            return new FragmentDialogConfirmDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_confirm_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCONFIRMEDIT: {
          if ("layout/fragment_dialog_confirm_edit_0".equals(tag)) {
            return new FragmentDialogConfirmEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_confirm_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCONFIRMSHARE: {
          if ("layout/fragment_dialog_confirm_share_0".equals(tag)) {
            return new FragmentDialogConfirmShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_confirm_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGERROR: {
          if ("layout/fragment_dialog_error_0".equals(tag)) {
            return new FragmentDialogErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGMENUOPTIONS: {
          if ("layout/fragment_dialog_menu_options_0".equals(tag)) {
            return new FragmentDialogMenuOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_menu_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGMESSAGES: {
          if ("layout/fragment_dialog_messages_0".equals(tag)) {
            return new FragmentDialogMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGMYVIDEOPOST: {
          if ("layout/fragment_dialog_my_video_post_0".equals(tag)) {
            return new FragmentDialogMyVideoPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_my_video_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGOTHERPROFILE: {
          if ("layout/fragment_dialog_other_profile_0".equals(tag)) {
            return new FragmentDialogOtherProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_other_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSUCCESS: {
          if ("layout/fragment_dialog_success_0".equals(tag)) {
            return new FragmentDialogSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FragmentFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWERSOTHERPROFILE: {
          if ("layout/fragment_followers_other_profile_0".equals(tag)) {
            return new FragmentFollowersOtherProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followers_other_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWINGOTHERPROFILE: {
          if ("layout/fragment_following_other_profile_0".equals(tag)) {
            return new FragmentFollowingOtherProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_following_other_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBISO: {
          if ("layout/fragment_home_biso_0".equals(tag)) {
            return new FragmentHomeBisoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_biso is invalid. Received: " + tag);
        }
        // Example: R.layout.fragment_menu maps to 30, and the tag "layout/fragment_menu_0" builds
        // FragmentMenuBindingImpl. The tag "layout/fragment_menu_posts_0" does not match, because
        // equals compares whole strings and not prefixes.
        case  LAYOUT_FRAGMENTMENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUEDITPROFILE: {
          if ("layout/fragment_menu_edit_profile_0".equals(tag)) {
            return new FragmentMenuEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUNOTIFICATIONS: {
          if ("layout/fragment_menu_notifications_0".equals(tag)) {
            return new FragmentMenuNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUPOSTS: {
          if ("layout/fragment_menu_posts_0".equals(tag)) {
            return new FragmentMenuPostsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_posts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUSETTINGS: {
          if ("layout/fragment_menu_settings_0".equals(tag)) {
            return new FragmentMenuSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERPROFILE: {
          if ("layout/fragment_other_profile_0".equals(tag)) {
            return new FragmentOtherProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOFULLSCREEN: {
          if ("layout/fragment_photo_fullscreen_0".equals(tag)) {
            return new FragmentPhotoFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTPOST: {
          if ("layout/fragment_report_post_0".equals(tag)) {
            return new FragmentReportPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRENDINGCONTACTS: {
          if ("layout/fragment_trending_contacts_0".equals(tag)) {
            return new FragmentTrendingContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trending_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOADVIDEO: {
          if ("layout/fragment_upload_video_0".equals(tag)) {
            return new FragmentUploadVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_video is invalid. Received: " + tag);
        }
        // The three video sms layouts (indices 41 to 43) have tags that share a prefix. Only the
        // exact full string selects each one.
        case  LAYOUT_FRAGMENTVIDEOSMS: {
          if ("layout/fragment_video_sms_0".equals(tag)) {
            return new FragmentVideoSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOSMSCOMMENTS: {
          if ("layout/fragment_video_sms_comments_0".equals(tag)) {
            return new FragmentVideoSmsCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_sms_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOSMSCONTENT: {
          if ("layout/fragment_video_sms_content_0".equals(tag)) {
            return new FragmentVideoSmsContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_sms_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAW: {
          if ("layout/fragment_withdraw_0".equals(tag)) {
            return new FragmentWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSECATEGORY: {
          if ("layout/item_choose_category_0".equals(tag)) {
            return new ItemChooseCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBCATEGORY: {
          if ("layout/item_sub_category_0".equals(tag)) {
            return new ItemSubCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLOATINGVIDEOSERVICE: {
          if ("layout/layout_floating_video_service_0".equals(tag)) {
            return new LayoutFloatingVideoServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_floating_video_service is invalid. Received: " + tag);
        }
        // The final case, index 48, builds the media controller binding. Adding a layout after it
        // means adding a new case here with the new index.
        case  LAYOUT_LAYOUTFLOATINGVIEWMEDIACONTROLLER: {
          if ("layout/layout_floating_view_media_controller_0".equals(tag)) {
            return new LayoutFloatingViewMediaControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_floating_view_media_controller is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the lookup returned 0. Every known index either returns a binding
    // or throws inside the switch.
    return null;
  }

  /**
   * This overload takes several root views for one layout. Null or empty input returns null before
   * any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout it checks only that the first view has a tag, throwing if not. After that
    // check it returns null for every layout id, because no switch on the index follows.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Gives the resource id for a tag string such as "layout/fragment_withdraw_0", which maps to
   * R.layout.fragment_withdraw. It returns 0 for a null or unknown tag, the same "no layout" value
   * the internal lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check is done here because HashMap.get accepts a null key and would just return
    // null. Returning early makes the null case explicit and gives 0.
    if (tag == null) {
      return 0;
    }
    // Matching is exact. "layout/activity_biso" without the "_0" suffix, or with different case,
    // is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so an unknown tag gives 0 instead of a
    // NullPointerException from converting a null Integer to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding field id (0 to 4) into its name through InnerBrLookup. For example, 4 gives
   * "viewModel" and 2 gives "text"; any other id gives null, because SparseArray.get returns null
   * for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Held in a nested class so its static table is built only the first time convertBrIdToString
   * touches it, through ordinary class initialization. A mapper that is never asked for names
   * never fills it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 5 matches the five puts below. The keys are contiguous from 0 to 4.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is "_all", the entry for all fields at once rather than one named field; the named
      // fields start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "state");
      sKeys.put(2, "text");
      sKeys.put(3, "title");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * This is the reverse of the tag checks in getDataBinder. Each of the 48 tag strings maps to the
   * resource id whose switch case expects it, and it is built lazily on the first getLayoutId
   * call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, capacity 48 rounds to a table of 64 slots with a
     * resize threshold of 48. The 48 puts below therefore fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key here must be the same literal that the matching getDataBinder case compares
      // against. For example, "layout/activity_biso_0" maps to R.layout.activity_biso, which
      // getDataBinder accepts only for a root carrying that same tag.
      sKeys.put("layout/activity_biso_0", R.layout.activity_biso);
      sKeys.put("layout/activity_create_profile_0", R.layout.activity_create_profile);
      sKeys.put("layout/activity_settings_mvvm_0", R.layout.activity_settings_mvvm);
      sKeys.put("layout/biso_item_profile_video_0", R.layout.biso_item_profile_video);
      sKeys.put("layout/biso_item_repost_video_0", R.layout.biso_item_repost_video);
      sKeys.put("layout/dialog_preff_warning_0", R.layout.dialog_preff_warning);
      sKeys.put("layout/fragment_biso_create_post_0", R.layout.fragment_biso_create_post);
      sKeys.put("layout/fragment_biso_edit_post_0", R.layout.fragment_biso_edit_post);
      sKeys.put("layout/fragment_biso_video_gallery_0", R.layout.fragment_biso_video_gallery);
      sKeys.put("layout/fragment_choose_category_0", R.layout.fragment_choose_category);
      sKeys.put("layout/fragment_comments_0", R.layout.fragment_comments);
      sKeys.put("layout/fragment_contacts_0", R.layout.fragment_contacts);
      sKeys.put("layout/fragment_dialog_attach_files_0", R.layout.fragment_dialog_attach_files);
      sKeys.put("layout/fragment_dialog_biso_video_post_0", R.layout.fragment_dialog_biso_video_post);
      sKeys.put("layout/fragment_dialog_category_warning_0", R.layout.fragment_dialog_category_warning);
      sKeys.put("layout/fragment_dialog_chat_avatar_0", R.layout.fragment_dialog_chat_avatar);
      sKeys.put("layout/fragment_dialog_confirm_delete_0", R.layout.fragment_dialog_confirm_delete);
      sKeys.put("layout/fragment_dialog_confirm_edit_0", R.layout.fragment_dialog_confirm_edit);
      sKeys.put("layout/fragment_dialog_confirm_share_0", R.layout.fragment_dialog_confirm_share);
      sKeys.put("layout/fragment_dialog_error_0", R.layout.fragment_dialog_error);
      sKeys.put("layout/fragment_dialog_menu_options_0", R.layout.fragment_dialog_menu_options);
      sKeys.put("layout/fragment_dialog_messages_0", R.layout.fragment_dialog_messages);
      sKeys.put("layout/fragment_dialog_my_video_post_0", R.layout.fragment_dialog_my_video_post);
      sKeys.put("layout/fragment_dialog_other_profile_0", R.layout.fragment_dialog_other_profile);
      sKeys.put("layout/fragment_dialog_success_0", R.layout.fragment_dialog_success);
      sKeys.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
      sKeys.put("layout/fragment_followers_other_profile_0", R.layout.fragment_followers_other_profile);
      sKeys.put("layout/fragment_following_other_profile_0", R.layout.fragment_following_other_profile);
      // The key and its resource id must name the same layout. Pointing this tag at another
      // layout's id would make getLayoutId return an id that getDataBinder then rejects for a view
      // carrying this tag.
      sKeys.put("layout/fragment_home_biso_0", R.layout.fragment_home_biso);
      sKeys.put("layout/fragment_menu_0", R.layout.fragment_menu);
      sKeys.put("layout/fragment_menu_edit_profile_0", R.layout.fragment_menu_edit_profile);
      sKeys.put("layout/fragment_menu_notifications_0", R.layout.fragment_menu_notifications);
      sKeys.put("layout/fragment_menu_posts_0", R.layout.fragment_menu_posts);
      sKeys.put("layout/fragment_menu_settings_0", R.layout.fragment_menu_settings);
      sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
      sKeys.put("layout/fragment_other_profile_0", R.layout.fragment_other_profile);
      sKeys.put("layout/fragment_photo_fullscreen_0", R.layout.fragment_photo_fullscreen);
      sKeys.put("layout/fragment_report_post_0", R.layout.fragment_report_post);
      sKeys.put("layout/fragment_trending_contacts_0", R.layout.fragment_trending_contacts);
      sKeys.put("layout/fragment_upload_video_0", R.layout.fragment_upload_video);
      sKeys.put("layout/fragment_video_sms_0", R.layout.fragment_video_sms);
      sKeys.put("layout/fragment_video_sms_comments_0", R.layout.fragment_video_sms_comments);
      sKeys.put("layout/fragment_video_sms_content_0", R.layout.fragment_video_sms_content);
      sKeys.put("layout/fragment_withdraw_0", R.layout.fragment_withdraw);
      sKeys.put("layout/item_choose_category_0", R.layout.item_choose_category);
      sKeys.put("layout/item_sub_category_0", R.layout.item_sub_category);
      sKeys.put("layout/layout_floating_video_service_0", R.layout.layout_floating_video_service);
      // This is the last of the 48 entries, matching the last switch case and lookup put. A layout
      // added elsewhere but not here makes getLayoutId return 0 for its tag.
      sKeys.put("layout/layout_floating_view_media_controller_0", R.layout.layout_floating_view_media_controller);
    }
  }
}
