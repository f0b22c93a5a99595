/*
 * Runs the app's main screen: a bottom navigation bar bound to a NavController, plus a playback
 * fragment laid over android.R.id.content. It also sends launch intents, notifications and deep
 * links to those screens. Intents first pass through handleBgNotificationBundle, which turns
 * notification extras into one of the ACTION_ constants, and then through handleDynamicLinks,
 * which sends each action to playback, a navigation destination, a video upload or a server lookup
 * in handleDeepLinks. Gated tabs check the login token and AccessControlUtility; when a check
 * fails, the bundle page opens, and bundleActionAfterBundlePurchase or pendingContent records what
 * to resume once onBundlePurchased runs. Permission prompts and picker or crop results come back
 * by request code to onRequestPermissionsResult and onActivityResult.
 */
package rw.afrikastream.afrikastream;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCrop;

import io.paperdb.Paper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadStatusDelegate;

import org.json.JSONException;
import org.json.JSONObject;

import rw.afrikastream.afrikastream.architecture.AnimationModel;
import rw.afrikastream.afrikastream.architecture.BaseMVVMRouter;
import rw.afrikastream.afrikastream.bisonabiso.ContactWatchService;
import rw.afrikastream.afrikastream.bisonabiso.data.controllers.BadgeController;
import rw.afrikastream.afrikastream.bisonabiso.data.models.Notification;
import rw.afrikastream.afrikastream.bisonabiso.data.models.VideoGallery;
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils;
import rw.afrikastream.afrikastream.bisonabiso.util.Utils;
import rw.afrikastream.afrikastream.fragments.MTNFragment;
import rw.afrikastream.afrikastream.fragments.PlaybackFragment;
import rw.afrikastream.afrikastream.fragments.TutorialFragment;
import rw.afrikastream.afrikastream.fragments.bundles.BundlesFragment;
import rw.afrikastream.afrikastream.fragments.change_number.ChangeNumberFragment;
import rw.afrikastream.afrikastream.fragments.content.ContentFragment;
import rw.afrikastream.afrikastream.fragments.home.HomeFragment;
import rw.afrikastream.afrikastream.fragments.icc.IccFragment;
import rw.afrikastream.afrikastream.fragments.kids.KidsFragment;
import rw.afrikastream.afrikastream.fragments.search.SearchFragment;
import rw.afrikastream.afrikastream.fragments.verify_number.VerifyNumberFragment;
import rw.afrikastream.afrikastream.listeners.ToolbarListener;
import rw.afrikastream.afrikastream.models.Content;
import rw.afrikastream.afrikastream.models.ContentCategory;
import rw.afrikastream.afrikastream.models.CurrentlyWatching;
import rw.afrikastream.afrikastream.models.Flags;
import rw.afrikastream.afrikastream.models.LiveStream;
import rw.afrikastream.afrikastream.models.MixedContent;
import rw.afrikastream.afrikastream.models.PaymentPlan;
import rw.afrikastream.afrikastream.models.Season;
import rw.afrikastream.afrikastream.models.User;
import rw.afrikastream.afrikastream.models.Video;
import rw.afrikastream.afrikastream.repository.database.converters.VideoContentConverter;
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo;
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomEntity;
import rw.afrikastream.afrikastream.repository.models.VideoContent;
import rw.afrikastream.afrikastream.services.ChatService;
import rw.afrikastream.afrikastream.services.WatchDogWorker;
import rw.afrikastream.afrikastream.util.AccessControlUtility;
import rw.afrikastream.afrikastream.util.AppThemeUtility;
import rw.afrikastream.afrikastream.util.Events;
import rw.afrikastream.afrikastream.util.ImageHelper;
import rw.afrikastream.afrikastream.work.ScheduleNotificationsPeriodicWorker;

/**
 * Implements the callback interfaces of every fragment it hosts, so those fragments call back here
 * to start playback, switch tabs, open the bundle page or change the phone number. navController
 * and bottomNavigationView are assigned in onCreate, and nearly every route below goes through
 * them, so none of these callbacks may run before onCreate has finished.
 */
public class Home extends BaseActivity implements HomeFragment.HomeActions, KidsFragment.KidsActions, ContentFragment.ContentActions, PlaybackFragment.ActionsListener, MTNFragment.MTNActions, NavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener, FragmentManager.OnBackStackChangedListener, SearchFragment.OnSearchFragmentListener, BundlesFragment.OnActionsListener, ChangeNumberFragment.onActionListener, VerifyNumberFragment.ActionListener, TutorialFragment.OnFragmentInteractionListener, IccFragment.OnIccListener, ToolbarListener {

    /**
     * Paper storage key; onContentClick and onKidsContentClick both write false under it before
     * any playback is launched.
     */
    public static final String IS_FLOATINGVIEW_OPEN_ALLOWED = "open_floating_view";

    /**
     * Intent extra keys shared by handleBgNotificationBundle, which writes them, and
     * handleDynamicLinks, which reads them back. CONTENT_KEY holds the model object and
     * CONTENT_TYPE holds its simple class name.
     */
    public static final String CONTENT_KEY = "content_object";
    public static final String CONTENT_TYPE = "content_type";
    public static final String NOTIFICATION_KEY = "notification";
    public static final String CONTENT_CATEGORY_ID = "content_category_id";
    public static final String CONTENT_CATEGORY_NAME = "content_category_name";
    public static final String CHAT_NOTIFICATION_MESSAGE_ID = "chat_notification_message_id";
    public static final String CHAT_NOTIFICATION_ROOM = "chat_notification_room";
    public static final String CHECK_USER_IP_KEY = "user_ip";
    RelativeLayout loadingView;
    /**
     * Captured when the activity is constructed; onCreate registers the back-stack listener on it,
     * and onDestroy removes that listener and sets the field to null, so it must not be used after
     * onDestroy.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * In the code shown it is only set to true, in the promotion popup's image click, so that
     * click opens the bundle page at most once for each activity instance.
     */
    boolean bundlesOpened;
    /**
     * Actions recognised by handleDynamicLinks; each one is turned into an integer destination
     * there before being dispatched.
     */
    public static final String ACTION_WATCH_VIDEO = "action_watch_video";
    public static final String ACTION_WATCH_SEASON = "action_watch_season";
    public static final String ACTION_WATCH_LIVE_STREAM = "action_watch_live_stream";
    public static final String ACTION_WATCH_SMS_MESSAGE = "action_watch_sms_message";
    public static final String ACTION_RESUME_VIDEO = "action_resume_video";
    public static final String ACTION_MESSAGES = "action_messages";
    public static final String ACTION_BISO = "action_biso";
    public BottomNavigationView bottomNavigationView;
    public NavController navController;
    /**
     * The empty string means no follow-up is pending. Otherwise it holds one of the BUNDLE_ACTION_
     * constants, which handleBundleActionAfterBundlePurchase runs once after a purchase and then
     * clears.
     */
    public String bundleActionAfterBundlePurchase = "";
    /**
     * Profile id to open after a purchase when the pending action is BUNDLE_ACTION_OTHER_PROFILE;
     * -1 means none, and it is reset to -1 once used.
     */
    public int bundleActionOtherProfileId = -1;
    HomeActivityViewModel viewModel;
    Context activeContext;
    WifiReceiver wifiReceiver;
    /**
     * Set by handleDeepLinks before the lookup request is sent, and read inside the response
     * lambda to choose the class the response is parsed into. When it is null, no request is sent.
     */
    String contentType;
    /**
     * Destination file for the crop, created when a picked photo comes back and read again when
     * the crop result arrives.
     */
    File tempImageFile;
    private Dialog mDialog;
    private long lastClickTime = 0;
    /**
     * Its value 3 matches the literal case 3 in onActivityResult that starts the crop.
     */
    private static final int SELECT_PHOTO_REQUEST = 3;
    /**
     * Holds the shared video across the storage-permission prompt, so uploadSharedVideo can run
     * again from onRequestPermissionsResult once access is granted.
     */
    private Uri sharedVideoUri;
    /**
     * Content the user tried to play before being sent to the bundle page; onBundlePurchased
     * replays it and then clears it.
     */
    Content pendingContent;
    private static final String CURRENTLY_WATCHING_RESTORED_KEY = "currently_watching_restored";
    private static final int REQUEST_PERMISSIONS = 4;
    /**
     * The biso and messages flows request the same permissions under different codes, so
     * onRequestPermissionsResult knows which tab to open afterwards.
     */
    private static final int BISO_PERMISSIONS_REQUEST = 111;
    private static final int MESSAGES_PERMISSIONS_REQUEST = 112;
    private static final int READ_EXTERNAL_STORAGE_PERMISSION_REQUEST = 113;
    public static final String BUNDLE_ACTION_BISO = "bundle_action_biso";
    public static final String BUNDLE_ACTION_VIDEO_SMS = "bundle_action_video_sms";
    public static final String BUNDLE_ACTION_MY_PROFILE = "bundle_action_my_profile";
    public static final String BUNDLE_ACTION_OTHER_PROFILE = "bundle_action_other_profile";

    private static final int REQUEST_DRAW_OVER_OTHER = 5;
    private static final int REQUEST_AUTHENTICATION_BEFORE_ACTIVATING_PROMOTION = 6;
    /**
     * Its value 2 matches the literal case 2 in onActivityResult, which sends the user back to the
     * home tab.
     */
    private static final int PURCHASE_PLAN = 2;

    /**
     * Cached promotion plan; while it is non-null, checkFreePlan makes no further promotion
     * requests.
     */
    PaymentPlan freePlan;
    /**
     * Both permissions must be granted before showBisoNaBiso or showMessages navigates straight to
     * its tab.
     */
    private String[] bisoPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private final int MY_PERMISSIONS_ACCESS_COARSE_LOCATION = 1;

    /**
     * Remembers which gated tab sent the user to log in: 3 for video sharing, 4 for the menu and
     * -1 for none. onNewNumberVerified reselects that tab and then resets the field to -1.
     */
    private long onBoardingTab = -1;

    /**
     * Picks a vendor-specific auto-start settings screen by comparing Build.MANUFACTURER without
     * regard to case. When no vendor matches, the intent is left with no component.
     */
    private void addAutoStartup() {
        try {
            Intent intent = new Intent();
            String manufacturer = Build.MANUFACTURER;
            if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
            } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
            } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            }
            // The screen is launched only if the package manager resolves at least one activity
            // for the intent, so a vendor screen that is not installed is skipped rather than
            // throwing ActivityNotFoundException.
            if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                startActivity(intent);
            }
        } catch (Exception e) {
            // vendor auto-start settings screen is optional
        }
    }

    private void startChatService() {
        startService(new Intent(this, ChatService.class));
    }

    private void startPeriodicScheduleNotifications(Context context) {
        // Hands periodic scheduling to the worker's companion; the context passed in comes from
        // onCreate.
        ScheduleNotificationsPeriodicWorker.Companion.runAt(context);
    }
    /**
     * When no Flags are loaded, nothing is checked. Otherwise the server's minimum version is
     * compared with a fixed current version of 3: for example, a minimum of 4 shows the blocking
     * alert, while a minimum of 3 or lower does not.
     */
    private void checkAppVersionRestriction() {
        if (Flags.get() != null) {
            int minAppVersion = Flags.get().getMin_app_version();
            int currentAppVersion = 3;
            if (currentAppVersion < minAppVersion) {
                showAppRestrictionAlert();
            }
        }
    }
    private void showAppRestrictionAlert() {
        // Skipped while the activity is finishing, because building a dialog on a closing window
        // can fail.
        if (!isFinishing()) {
            // The server-supplied message stored under update_apk_message is used when present;
            // otherwise the bundled default string is shown.
            String updateMessage = Paper.book().read("update_apk_message", getString(R.string.invalid_app_version_msg));
            new MaterialDialog.Builder(this)
                    .theme(AppThemeUtility.INSTANCE.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
                    .typeface(ResourcesCompat.getFont(this, R.font.mtnbrightersans_regular), ResourcesCompat.getFont(this, R.font.mtnbrightersans_bold))
                    .contentColor(AppThemeUtility.INSTANCE.isDarkTheme() ? Color.WHITE : Color.parseColor("#333333"))
                    .title(getString(R.string.invalid_app_version_title))
                    .content(updateMessage)
                    .negativeText(getString(R.string.cancel))
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                        // Declining the update closes this activity, so an app below the minimum
                        // version cannot go on to the main screen.
                        finish();
                    })
                    .positiveText(getString(R.string.invalid_app_version_update))
                    .onPositive(((dialog, which) -> {
                        final String appPackageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }

                        finish();
                    }))
                    .show();
        }
    }

    private void pauseVideoIfPlaying() {
        // The player is looked up by its class's simple name, which is the same tag launchPlayback
        // adds it under.
        PlaybackFragment fragment = (PlaybackFragment) getSupportFragmentManager().findFragmentByTag(PlaybackFragment.class.getSimpleName());
        if ((fragment != null) && (fragment.isPlaying())) {
            fragment.pause();
        }
    }

    /**
     * On API 23 and above without coarse location, this asks for both location permissions and
     * returns. The GPS prompt runs only when permission is already held or on older releases.
     */
    private void getWifi() {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_ACCESS_COARSE_LOCATION);
            return;
        } else {
            showGpsDialog();
        }

    }

    private void showGpsDialog() {
        GpsUtils gpsUtils = new GpsUtils(this);
        gpsUtils.turnGPSOn(isGPSEnable -> {
        });
    }

    /**
     * Turns a notification's extras into an intent that handleDynamicLinks understands.
     * notification_type picks the model class, the JSON in "object" is parsed with Gson, and the
     * intent's action and CONTENT_ extras are rewritten. For example, type "watch_video" produces
     * ACTION_WATCH_VIDEO with the parsed Video under CONTENT_KEY, which later reaches
     * onContentClick.
     */
    private void handleBgNotificationBundle(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            int playbackSource = -1;
            // A missing type defaults to "", which matches no case, leaves playbackSource at -1
            // and returns from the default branch without touching the intent.
            String type = bundle.getString("notification_type", "");
            switch (type) {
                case "sms_message": {
                    playbackSource = 0;
                    break;
                }
                case "watch_video": {
                    playbackSource = 1;
                    break;
                }
                case "watch_live_stream": {
                    playbackSource = 2;
                    break;
                }
                case "watch_season": {
                    playbackSource = 3;
                    break;
                }
            }

            switch (playbackSource) {
                case 0: {
                    // Gson returns null when the "object" string is absent, so each branch stops
                    // rather than dispatching an empty model.
                    VideoContent videoContent = new Gson().fromJson(bundle.getString("object"), VideoContent.class);
                    if (videoContent == null) return;
                    intent.setAction(ACTION_WATCH_SMS_MESSAGE);
                    intent.putExtra(CONTENT_KEY, videoContent);
                    intent.putExtra(CONTENT_TYPE, VideoContent.class.getSimpleName());
                    // Text-message content also carries its category id and name, which
                    // handleDynamicLinks needs in order to open the news list before the detail
                    // screen.
                    intent.putExtra(CONTENT_CATEGORY_NAME, bundle.getString("content_category_name"));
                    intent.putExtra(CONTENT_CATEGORY_ID, bundle.getString("content_category_id"));
                    break;
                }
                case 1:
                    Video video = new Gson().fromJson(bundle.getString("object"), Video.class);
                    if (video == null) return;
                    intent.setAction(ACTION_WATCH_VIDEO);
                    intent.putExtra(CONTENT_KEY, video);
                    intent.putExtra(CONTENT_TYPE, Video.class.getSimpleName());
                    break;
                case 2:
                    LiveStream liveStream = new Gson().fromJson(bundle.getString("object"), LiveStream.class);
                    if (liveStream == null) return;
                    intent.setAction(ACTION_WATCH_LIVE_STREAM);
                    intent.putExtra(CONTENT_KEY, liveStream);
                    intent.putExtra(CONTENT_TYPE, LiveStream.class.getSimpleName());
                    break;
                case 3:
                    Season season = new Gson().fromJson(bundle.getString("object"), Season.class);
                    if (season == null) return;
                    intent.setAction(ACTION_WATCH_SEASON);
                    intent.putExtra(CONTENT_KEY, season);
                    intent.putExtra(CONTENT_TYPE, Season.class.getSimpleName());
                    break;
                default:
                    return;
            }
            // Runs only after one of the four branches above has rewritten the action; every other
            // path has already returned.
            handleDynamicLinks(intent);
        }
    }

    /**
     * Dispatches an intent in two steps: the action string is first turned into an index from 0 to
     * 9, and that index then chooses playback, navigation, upload, a deep-link lookup or a dialog.
     * An action matching no case leaves the index at -1, so nothing happens. This is called from
     * onCreate, from onNewIntent and after the notification rewrite.
     */
    private void handleDynamicLinks(Intent intent) {
        if (intent.getAction() != null) {
            int destination = -1;
            switch (intent.getAction()) {
                case ACTION_WATCH_VIDEO: {
                    destination = 0;
                    break;
                }
                case ACTION_WATCH_SEASON: {
                    destination = 1;
                    break;
                }
                case ACTION_WATCH_LIVE_STREAM: {
                    destination = 2;
                    break;
                }
                case ACTION_WATCH_SMS_MESSAGE: {
                    destination = 3;
                    break;
                }
                case ACTION_RESUME_VIDEO: {
                    destination = 4;
                    break;
                }
                case Intent.ACTION_VIEW: {
                    destination = 5;
                    break;
                }
                case "TIME_UP": {
                    destination = 6;
                    break;
                }
                case ACTION_MESSAGES: {
                    destination = 7;
                    break;
                }
                case ACTION_BISO: {
                    destination = 8;
                    break;
                }
                case Intent.ACTION_SEND: {
                    destination = 9;
                    break;
                }
            }

            switch (destination) {
                case 9: {
                    String type = intent.getType();
                    if (type != null && type.startsWith("video/")) {
                        sharedVideoUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_PERMISSION_REQUEST);
                        } else {
                            uploadSharedVideo();
                        }
                    }
                    break;
                }
                case 0:
                    // The serializable extra is cast to the exact class the action implies, so the
                    // producer must store a Video under ACTION_WATCH_VIDEO, a Season under
                    // ACTION_WATCH_SEASON and so on.
                    Content contentVideo = (Video) intent.getSerializableExtra(CONTENT_KEY);
                    if (contentVideo == null) return;
                    onContentClick(contentVideo, null);
                    break;
                case 1:
                    Content contentSeason = (Season) intent.getSerializableExtra(CONTENT_KEY);
                    if (contentSeason == null) return;
                    onContentClick(contentSeason, null);
                    break;
                case 2:
                    Content contentLiveStream = (LiveStream) intent.getSerializableExtra(CONTENT_KEY);
                    if (contentLiveStream == null) return;
                    onContentClick(contentLiveStream, null);
                    break;
                case 3:
                    // Text-message content arrives as a Parcelable, unlike the Serializable extras
                    // used by the other watch actions.
                    VideoContent videoContent = intent.getParcelableExtra(CONTENT_KEY);
                    if (videoContent == null) return;
                    VideoContentWithVideo videoWithContent = VideoContentConverter.INSTANCE.toVideoContentWithVideo(videoContent);
                    String videoCategoryId = intent.getStringExtra(CONTENT_CATEGORY_ID);
                    String videoCategoryName = intent.getStringExtra(CONTENT_CATEGORY_NAME);
                    // Two navigations in a row: the news list for the category first, then the
                    // video detail on top of it, so going back from the detail lands on that list.
                    navController.navigate(NavGraphDirections.Companion.globalActionNews(videoCategoryId));
                    navController.navigate(NavGraphDirections.Companion.actionGlobalContentVideoDetails(videoWithContent, videoCategoryName));
                    break;
                case 7: {
                    // Both ids default to 0 when absent, and navigation happens only when both are
                    // non-zero.
                    int messageId = intent.getIntExtra(CHAT_NOTIFICATION_MESSAGE_ID, 0);
                    RoomEntity roomEntity = intent.getParcelableExtra(CHAT_NOTIFICATION_ROOM);
                    boolean isGroupChat = false;
                    int roomId = 0;
                    if (roomEntity != null) {
                        isGroupChat = roomEntity.isGroup();
                        roomId = roomEntity.getId();
                    }
                    if (messageId != 0 && roomId != 0) {
                        // The system notification id is the message id offset by 10000: message
                        // 42, for example, cancels notification 10042. Cancelling it removes the
                        // chat notification that led here before the conversation opens.
                        int notificationId = messageId + 10000;
                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (manager != null)
                            manager.cancel(notificationId);
                        navController.navigate(NavGraphDirections.Companion.globalActionMessages(messageId, roomId, isGroupChat));
                    }
                    break;
                }
                case 8: {
                    // Reads the extra under the literal key "notification", which is the same text
                    // as NOTIFICATION_KEY.
                    Notification notification = intent.getParcelableExtra("notification");
                    if (notification != null) {
                        int notificationType = -1;
                        String type = notification.getType();
                        // Social notification types are mapped to an index and then to a route.
                        // Reports, comments and mentions open the video-sharing tab on a specific
                        // video through handleBisoDeepLinks; posts, likes, video mentions and
                        // uploads open that tab plainly; follows open the follower's profile. An
                        // unlisted type leaves the index at -1 and does nothing.
                        switch (type) {
                            case "report": {
                                notificationType = 0;
                                break;
                            }
                            case "comment": {
                                notificationType = 1;
                                break;
                            }
                            case "mentionComment": {
                                notificationType = 2;
                                break;
                            }
                            case "post": {
                                notificationType = 3;
                                break;
                            }
                            case "like": {
                                notificationType = 4;
                                break;
                            }
                            case "mentionVideo": {
                                notificationType = 5;
                                break;
                            }
                            case "upload": {
                                notificationType = 6;
                                break;
                            }
                            case "follow": {
                                notificationType = 7;
                                break;
                            }
                        }

                        switch (notificationType) {
                            case 0: { //report
                                String videoId = null;
                                // Any exception while walking report, video and id is printed, and
                                // videoId stays null; the link is still sent with a null video_id.
                                try {
                                    if (notification.getReport() != null && notification.getReport().getVideo() != null && notification.getReport().getVideo().getId() != null)
                                        videoId = notification.getReport().getVideo().getId().toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Bundle bundle = new Bundle();
                                bundle.putString("link_type", "share_video");
                                bundle.putString("video_id", videoId);
                                handleBisoDeepLinks("share_video", bundle);
                                break;
                            }
                            case 1: //comment
                            case 2: { //mention comment
                                // Unlike the report branch, a missing video here leaves an empty
                                // id. The extra comments flag asks the video-sharing screen to
                                // show the comments.
                                String videoId = "";
                                if (notification.getComment() != null && notification.getComment().getVideo() != null && notification.getComment().getVideo().getId() != null)
                                    videoId = notification.getComment().getVideo().getId().toString();

                                Bundle bundle1 = new Bundle();
                                bundle1.putString("link_type", "share_video");
                                bundle1.putString("video_id", videoId);
                                bundle1.putBoolean("comments", true);
                                handleBisoDeepLinks("share_video", bundle1);
                                break;
                            }
                            case 3: //post
                            case 4: //like
                            case 5: //mention video
                            case 6: //upload
                                navController.navigate(NavGraphDirections.Companion.actionGlobalBiso());
                                break;
                            case 7: //follow
                                // Follow notifications navigate only when both the user and the
                                // user id are present.
                                if (notification.getUser() != null && notification.getUser().getUserId() != null) {
                                    navController.navigate(NavGraphDirections.Companion.actionGlobalOtherProfileFragment(notification.getUser().getUserId()));
                                }
                                break;
                        }
                    }
                    break;
                }
                case 5:
                    // A VIEW intent without a data URI is ignored; otherwise the URI is resolved
                    // on the server in handleDeepLinks.
                    if (intent.getData() != null)
                        handleDeepLinks(intent.getData());
                    break;
                case 6:
                    BaseActivity.consoleLog("Home", "show time up from Service");
                    // The content is read from the literal extra "MAIN_CONTENT_KEY" and passed on
                    // to the time-up dialog, which can send it to the bundle page.
                    Content content = (Content) intent.getSerializableExtra("MAIN_CONTENT_KEY");
                    showTimeIsUpNotification(content);
                    break;
                case 4:
                    // Resume intents carry the main content, the exact item, the last position and
                    // the category under PlaybackFragment's keys. A position of 0 or less makes
                    // launchPlayback start fresh instead of resuming.
                    Content mainContent = (Content) intent.getSerializableExtra(PlaybackFragment.Companion.getMAIN_CONTENT_KEY());
                    Content currentContent = (Content) intent.getSerializableExtra(PlaybackFragment.Companion.getCURRENT_CONTENT_KEY());
                    int lastPosition = intent.getIntExtra(PlaybackFragment.Companion.getLAST_PLAYBACK_POSITION(), 0);
                    ContentCategory contentCategory = (ContentCategory) intent.getSerializableExtra(PlaybackFragment.Companion.getCATEGORY_KEY());
                    launchPlayback(mainContent, contentCategory, lastPosition, currentContent, false);
                    break;
            }
        }
    }

    /**
     * Turns a link URI into a content-lookup URL under the server's v1/content/link/ path and
     * records the expected model in contentType. For example, /videos/123 becomes …/link/video/123
     * with type video, and ?content_type=Season&content_id=7 becomes …/link/season/7. Share links
     * for videos and users skip the server and go straight to the video-sharing tab with
     * contentType set to null.
     */
    private void handleDeepLinks(Uri data) {
        final String base_url = BaseActivity.getServerUrl() + "v1/content/link/";
        String url = base_url;
        String path = data.getPath();

        if (path.startsWith("/videos") || path.startsWith("/vod")) {
            url = url + "video/" + data.getLastPathSegment();
            contentType = "video";
        } else if (path.startsWith("/live_streams") || path.startsWith("/tvs")) {
            url = url + "live_stream/" + data.getLastPathSegment();
            contentType = "live_stream";
        } else if (data.getHost().startsWith("video.") && data.getQueryParameter("id") != null) {
            url = url + "video/" + data.getQueryParameter("id");
            contentType = "video";
        } else if (path.startsWith("/api/share/video")) {
            String videoId = data.getLastPathSegment();
            String actionType = "share_video";
            Bundle bundle1 = new Bundle();
            bundle1.putString("link_type", actionType);
            bundle1.putString("video_id", videoId);
            handleBisoDeepLinks(actionType, bundle1);
            contentType = null;
        } else if (path.startsWith("/api/share/user")) {
            String userId = data.getLastPathSegment();
            String actionType = "share_user";
            Bundle bundle1 = new Bundle();
            bundle1.putString("link_type", actionType);
            bundle1.putString("user_id", userId);
            handleBisoDeepLinks(actionType, bundle1);
            contentType = null;
        } else if (data.toString().contains("content_type") || data.toString().contains("content_id")) {
            String contentType = data.getQueryParameter("content_type");
            String contentId = data.getQueryParameter("content_id");
            if (contentType != null) {
                if (contentType.equalsIgnoreCase("video")) {
                    url = url + "video/" + contentId;
                    this.contentType = "video";
                } else if (contentType.equalsIgnoreCase("LiveStream")) {
                    url = url + "live_stream/" + contentId;
                    this.contentType = "live_stream";
                } else if (contentType.equalsIgnoreCase("Season")) {
                    url = url + "season/" + contentId;
                    this.contentType = "season";
                } else if (contentType.equalsIgnoreCase("sms_message")) {
                    // Text-message links use a separate shared-content endpoint instead of the
                    // link base URL.
                    url = BaseActivity.getServerUrl() + "v1/video_sms/content/shared/" + contentId;
                    this.contentType = "sms_message";
                }
            }
        }
        // The lookup runs only when a content type was recorded; share links set it to null so
        // nothing is fetched.
        if (contentType != null) {
            consoleLog("Home", "url to be queried = " + url);
            RequestQueue queue = VolleySingleton.getInstance().getRequestQueue();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    int responseType = -1;
                    // The string type is mapped to an index and then to a model class for Gson. An
                    // unknown type returns without opening anything.
                    switch (contentType) {
                        case "video": {
                            responseType = 0;
                            break;
                        }
                        case "live_stream": {
                            responseType = 1;
                            break;
                        }
                        case "season": {
                            responseType = 2;
                            break;
                        }
                        case "sms_message": {
                            responseType = 3;
                            break;
                        }
                    }
                    Class<?> type = null;
                    switch (responseType) {
                        case 0:
                            type = Video.class;
                            break;
                        case 1:
                            type = LiveStream.class;
                            break;
                        case 2:
                            type = Season.class;
                            break;
                        case 3:
                            // Text-message content needs access to the VIDEO_SMS section. Without
                            // it, a purchase is required first, and the pending action is recorded
                            // as BUNDLE_ACTION_BISO.
                            if (AccessControlUtility.INSTANCE.checkRequirements(AccessControlUtility.Section.VIDEO_SMS, null)) {
                                navigateToMenuItem(bottomNavigationView.getMenu().findItem(R.id.action_news));
                                try {
                                    // The server wraps this content in a "content" object, unlike
                                    // the other types, which are parsed from the whole body.
                                    VideoContent videoContent = gson.fromJson(new JSONObject(response).getJSONObject("content").toString(), VideoContent.class);
                                    VideoContentWithVideo videoContentWithVideo = VideoContentConverter.INSTANCE.toVideoContentWithVideo(videoContent);
                                    navController.navigate(NavGraphDirections.Companion.actionGlobalContentVideoDetails(videoContentWithVideo, ""));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                bundleActionAfterBundlePurchase = BUNDLE_ACTION_BISO;
                                showBundles(null, true);
                            }
                            return;
                        default:
                            return;
                    }
                    // Only the video, live stream and season cases reach this point; the response
                    // body is parsed directly into that class and played.
                    Content content = (Content) gson.fromJson(response, type);
                    onContentClick(content, null);
                }
            }, error -> {

            });
            // 60 000 ms timeout with one retry, using Volley's default backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(stringRequest);
        }
    }

    /**
     * NEW_TASK lets the login screen start as its own task; callers such as onResume finish this
     * activity afterwards.
     */
    public void launchLoginScreen() {
        final Intent intent = new Intent(this, MobileNumberVerification.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Resolves the shared URI to a file path through ImageHelper. Nothing happens if the path
     * cannot be resolved or if it lies inside this app's private data directory.
     */
    public void uploadSharedVideo() {
        if (sharedVideoUri != null) {
            ImageHelper imageHelper = new ImageHelper(getBaseContext());
            String filePath = imageHelper.getPath(sharedVideoUri);
            if (filePath != null && !isInsideAppDataDir(filePath)) {
                VideoGallery videoGallery = new VideoGallery(filePath, null, null);
                startVideoUploadFragment(videoGallery);
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. Appending
     * the separator keeps a sibling such as /data/…/pkg2 from matching /data/…/pkg. If
     * canonicalisation throws, the method answers true, and the upload is skipped.
     */
    private boolean isInsideAppDataDir(String filePath) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String canonical = new File(filePath).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Checks the video before opening the upload screen. MediaPlayer gives the duration in
     * milliseconds, which is divided by 1000: 3500 ms becomes 3 s. The order of checks is: over
     * 600 s, under 1 s, over 52428800 bytes, then a length of 0 (a missing file). Only a video
     * passing all four checks navigates to the upload destination.
     */
    private void startVideoUploadFragment(VideoGallery videoGallery) {
        try {
            String fileName = videoGallery.getVideoPath();
            String thumbPath = videoGallery.getThumbPath();
            long length = 0;
            File file = new File(fileName);
            if (file.exists())
                length = file.length();
            Uri uriFromFile = Uri.fromFile(file);
            // MediaPlayer.create returns null when it cannot open the file; the exception that
            // follows is caught below and shown as video_not_found.
            MediaPlayer mp = MediaPlayer.create(getApplicationContext(), uriFromFile);
            int duration = mp.getDuration() / 1000;
            // The player is released straight away because it is used only to read the duration.
            mp.release();

            // duration in seconds, size in bytes (50 MB)
            if (duration > 600) {
                Utils.Companion.showDialog(getApplicationContext(), getString(R.string.please_upload_video_up_to_10_minutes_of_duration), false, (dialog, which) -> dialog.dismiss());
            } else if (duration < 1) {
                Utils.Companion.showDialog(getApplicationContext(), getString(R.string.please_upload_video_min_of_duration, "1 seconds"), false, (dialog, which) -> dialog.dismiss());
            } else if (length > 52428800L) {
                Utils.Companion.showDialog(getApplicationContext(), getString(R.string.max_filesize_limit), false, (dialog, which) -> dialog.dismiss());
            } else if (length == 0) {
                Utils.Companion.showDialog(getApplicationContext(), getString(R.string.file_not_found), false, (dialog, which) -> dialog.dismiss());
            } else {
                navController.navigate(NavGraphDirections.Companion.actionGlobalUploadVideoFragment(fileName, thumbPath));
            }
        } catch (Exception e) {
            BaseActivity.showMessage(getApplicationContext(), getString(R.string.video_not_found));
            e.printStackTrace();
        }

    }

    private void startWatchDog() {
        // Fifteen minutes is WorkManager's minimum periodic interval.
        PeriodicWorkRequest saveRequest =
                new PeriodicWorkRequest.Builder(WatchDogWorker.class, 15L, TimeUnit.MINUTES).build();
        // KEEP with a unique name means later calls from onCreate leave the existing schedule in
        // place instead of restarting its timer.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(WatchDogWorker.Companion.getWATCH_DOG_NAME(), ExistingPeriodicWorkPolicy.KEEP, saveRequest);
    }

    /**
     * Unwraps list items before playback. A currently-watching entry resumes its video at the
     * stored time and uses its season, when there is one, as the controlling content. A mixed
     * entry plays its inner content with no category. Anything else starts from the beginning with
     * the given category.
     */
    public void handleLaunchPlayback(Content content, ContentCategory contentCategory, boolean is_kids) {
        if (content instanceof CurrentlyWatching) {
            Video video = ((CurrentlyWatching) content).getVideo();
            int lastPlaybackPosition = (int) ((CurrentlyWatching) content).getMovie_current_time();
            Content controlContent = video;
            if (((CurrentlyWatching) content).getSeason() != null) {
                controlContent = ((CurrentlyWatching) content).getSeason();
            }
            launchPlayback(controlContent, null, lastPlaybackPosition, video, is_kids);
        } else if (content instanceof MixedContent) {
            MixedContent mixedContent = (MixedContent) content;
            launchPlayback(mixedContent.getContent(), null, -1, null, is_kids);
        } else {
            launchPlayback(content, contentCategory, -1, null, is_kids);
        }
    }

    /**
     * Shows the coming_soon toast for null or unavailable content. Otherwise it clears any
     * existing player and adds a fresh one over the whole window, so at most one PlaybackFragment
     * exists at a time.
     */
    public void launchPlayback(Content content, ContentCategory contentCategory, int lastPlaybackPosition, Content currentContent, boolean isKids) {
        if (content == null) {
            Toast.makeText(this, getResources().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!content.isAvailable()) {
            Toast.makeText(this, getResources().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
            return;
        }

        if (activeContext != null && !isFinishing()) {
            // Pending transactions are flushed first so that a player added moments earlier can be
            // found by tag and removed by onPlaybackFragmentClose.
            getSupportFragmentManager().executePendingTransactions();
            onPlaybackFragmentClose();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Resumes only when the position is above 0 and the exact item is known: position 120
            // with a current video resumes, while -1 or 0 starts fresh. The kids flag reaches only
            // the fresh-start overload.
            PlaybackFragment playbackFragment = lastPlaybackPosition > 0 && currentContent != null
                    ? PlaybackFragment.Companion.newInstance(content, contentCategory, lastPlaybackPosition, currentContent)
                    : PlaybackFragment.Companion.newInstance(content, contentCategory, isKids);

            // The literal tag "PlaybackFragment" equals PlaybackFragment.class.getSimpleName(),
            // which every lookup in this class uses.
            transaction.add(android.R.id.content, playbackFragment, "PlaybackFragment");
            // The player is kept off the back stack; back presses reach it through onBackPressed
            // instead of popping it.
            transaction.disallowAddToBackStack();
            // commitAllowingStateLoss lets playback start even after state has been saved, for
            // example when a notification intent arrives.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onPlaybackFragmentClose() {
        // The left-to-right animations are set on a new transaction, but that transaction is
        // committed only when a player exists; otherwise it is simply dropped.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        AnimationModel animationModel = BaseMVVMRouter.getBaseAnimations(BaseMVVMRouter.Animations.LEFT_TO_RIGHT);
        transaction.setCustomAnimations(
                animationModel.getEnter(),
                animationModel.getExit(),
                animationModel.getPopEnter(),
                animationModel.getPopExit());
        Fragment playbackFragment = getSupportFragmentManager().findFragmentByTag(PlaybackFragment.class.getSimpleName());
        if (playbackFragment != null) {
            ((PlaybackFragment) playbackFragment).pause();
            transaction.remove(playbackFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public void closeKeyboard() {
        // this will give us the view
        // which is currently focus
        // in this layout
        View view = this.getCurrentFocus();

        // if nothing is currently
        // focus then this will protect
        // the app from crash
        if (view != null) {

            // now assign the system
            // service to InputMethodManager
            InputMethodManager manager
                    = (InputMethodManager)
                    getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            manager
                    .hideSoftInputFromWindow(
                            view.getWindowToken(), 0);
        }
    }

    @Override
    public void onVerifyNewNumber(String number) {
        // Navigates first and then hides the keyboard left open by the number entry field.
        navController.navigate(NavGraphDirections.Companion.actionGlobalVerifyNumber(number));
        closeKeyboard();
    }

    public void showLoading(boolean show) {
        // loadingView is null until onCreate binds it, so earlier calls do nothing.
        if (loadingView == null) return;

        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public enum ViewModelEvents {

    }

    @Override
    public void onPurchasing() {
        // The player is paused while a purchase runs so that it does not keep playing underneath
        // the bundle flow.
        PlaybackFragment fragment = (PlaybackFragment) getSupportFragmentManager().findFragmentByTag(PlaybackFragment.class.getSimpleName());
        if (fragment != null && fragment.isPlaying()) {
            fragment.pause();
        }
    }

    @Override
    public void onBundlePurchased() {
        BaseActivity.consoleLog("Home", "bundle purchased successfully");
        onBundlesClose();
        if (pendingContent != null) {
            onContentClick(pendingContent, null);
            pendingContent = null;
        }
        if (!TextUtils.isEmpty(bundleActionAfterBundlePurchase)) {
            handleBundleActionAfterBundlePurchase();
        }
    }

    /**
     * Turns the recorded follow-up action into an index and then a route: the video-sharing tab
     * (through its permission check), the news tab, the user's own profile, or another user's
     * profile when an id was stored. The action is reset to "" at the end whatever happened, so it
     * runs only once.
     */
    private void handleBundleActionAfterBundlePurchase() {
        int destination = -1;
        switch (bundleActionAfterBundlePurchase) {
            case BUNDLE_ACTION_BISO: {
                destination = 0;
                break;
            }
            case BUNDLE_ACTION_VIDEO_SMS: {
                destination = 1;
                break;
            }
            case BUNDLE_ACTION_MY_PROFILE: {
                destination = 2;
                break;
            }
            case BUNDLE_ACTION_OTHER_PROFILE: {
                destination = 3;
                break;
            }
        }
        switch (destination) {
            case 0: {
                // open biso section
                MenuItem menuItem = bottomNavigationView.getMenu().findItem(R.id.action_video_sharing);
                showBisoNaBiso(menuItem);
                break;
            }
            case 1: {
                MenuItem menuItem = bottomNavigationView.getMenu().findItem(R.id.action_news);
                navigateToMenuItem(menuItem);
                break;
            }
            case 2: {
                navController.navigate(NavGraphDirections.Companion.globalActionFragmentProfile());
                break;
            }
            case 3: {
                if (bundleActionOtherProfileId != -1) {
                    navController.navigate(NavGraphDirections.Companion.actionGlobalOtherProfileFragment(bundleActionOtherProfileId));
                    bundleActionOtherProfileId = -1;
                }
                break;
            }
        }
        bundleActionAfterBundlePurchase = "";
    }

    @Override
    public void onBundlesClose() {
        // Closing is delegated to onBackPressed, which either navigates up or returns to the home
        // tab depending on the current destination.
        onBackPressed();
    }

    /**
     * The dialog cannot be cancelled and stays open until a button is pressed. Either choice
     * closes the player; only yes also deletes the stored token.
     */
    public void tokenValidityAlert(Context context) {
        if (!isFinishing()) {
            new MaterialDialog.Builder(this)
                    .theme(AppThemeUtility.INSTANCE.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
                    .typeface(ResourcesCompat.getFont(this, R.font.mtnbrightersans_regular), ResourcesCompat.getFont(this, R.font.mtnbrightersans_bold))
                    .title(getString(R.string.token_validity_title))
                    .content(getString(R.string.token_validity))
                    .cancelable(false)
                    .autoDismiss(false)
                    .negativeText(getString(R.string.no))
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                        onPlaybackFragmentClose();
                    })
                    .positiveText(getString(R.string.yes))
                    .onPositive(((dialog, which) -> {
                        dialog.dismiss();
                        User.deleteToken();
                        onPlaybackFragmentClose();
                    }))
                    .show();
        }
    }

    /**
     * Builds a promotion dialog around an image loaded by Glide. The close button and the backdrop
     * only dismiss it. Tapping the image without a token opens login for a result, and
     * onActivityResult then opens the bundle page; with a token, it opens the bundle page for the
     * plan once.
     */
    private void showPopup(PaymentPlan plan, String popupImage) {
        mDialog = new Dialog(this);
        mDialog.setContentView(R.layout.popup_redesign);
        View btnClose = mDialog.findViewById(R.id.close);
        // This view id comes from a different package's R class than the rest of the layout
        // lookups.
        View vwBack = mDialog.findViewById(com.afrikastream.mtnrw.R.id.vw_back);
        btnClose.setOnClickListener((view) -> {
            mDialog.dismiss();
        });
        vwBack.setOnClickListener((view) -> {
            mDialog.dismiss();
        });
        ImageView imgGif = mDialog.findViewById(R.id.popup_image);
        imgGif.setOnClickListener((view) -> {
            mDialog.dismiss();
            if (User.getToken() == null) {
                startActivityForResult(new Intent(this, MobileNumberVerification.class), REQUEST_AUTHENTICATION_BEFORE_ACTIVATING_PROMOTION);
            } else {
                // action subscribe
                if (!bundlesOpened) {
                    bundlesOpened = true;
                    showBundles(plan, true);
                }
            }
        });
        Glide.with(getApplicationContext()).load(popupImage).apply(new RequestOptions().placeholder(R.drawable.free_trial_placeholder)).into(imgGif);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    public void checkBalance() {
        Events.log(Events.Type.CHECK_BALANCE.toString());
        viewModel.getBalance();
    }

    /**
     * Asks for a promotion only while no free plan is cached. When the response succeeds and the
     * activity is not finishing, the plan is cached, which stops later requests from onResume, and
     * the popup is shown.
     */
    private void checkFreePlan() {
        if (freePlan == null) {
            viewModel.checkPromotion();

            viewModel.getBillingPromotionResponse().observe(this, billingPromotionResponse -> {
                if (billingPromotionResponse.getSuccess() && !isFinishing()) {
                    freePlan = billingPromotionResponse.getPlan();
                    showPopup(freePlan, billingPromotionResponse.getPopup_image());
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the view model must exist before setupBadges, and navController must
        // be bound before handleDynamicLinks and handleBgNotificationBundle, because both
        // navigate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        activeContext = this;
        viewModel = ViewModelProviders.of(this, InjectorUtils.INSTANCE.provideHomeActivityViewModelFactory(this)).get(HomeActivityViewModel.class);

        // The badge observer uses bottomNavigationView, which is assigned a few lines below.
        // LiveData delivers values only once the lifecycle is started, so the view is already set
        // by then.
        setupBadges();

        PreferenceManager.getDefaultSharedPreferences(this);

        MainApplication.applyLocale(this);
        ConstraintLayout containerLayout = findViewById(R.id.main_container);
        loadingView = findViewById(com.afrikastream.mtnrw.R.id.loading);
        checkIfUserIPAllowed();

        bottomNavigationView = findViewById(com.afrikastream.mtnrw.R.id.bottomNavigation);
        navController = Navigation.findNavController(this, R.id.frame_container);

        setupBottomNavigation();

        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        fragmentManager.addOnBackStackChangedListener(this);

        // Handles an intent that already carries an app action, such as a resume or a share. The
        // notification path below rewrites extras-only intents and then calls handleDynamicLinks
        // itself.
        handleDynamicLinks(getIntent());

        checkAppVersionRestriction();

        syncronizeContacts();

        handleBgNotificationBundle(getIntent());

        startPeriodicScheduleNotifications(getBaseContext());

        startChatService();
        startWatchDog();
    }

    private void setupBadges() {
        // Asks the view model to load the counts. The observer below removes the badge for counts
        // of 0 or less and otherwise shows a red badge with the number, so 3 unread shows "3".
        viewModel.getBisoBadges();
        BadgeController.INSTANCE.getBadgeCountLiveData().observe(this, count -> {
            if (count <= 0)
                bottomNavigationView.removeBadge(R.id.action_video_sharing);
            else {
                BadgeDrawable drawable = bottomNavigationView.getOrCreateBadge(R.id.action_video_sharing);
                drawable.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.red));
                drawable.setNumber(count);
            }
        });
    }

    private void syncronizeContacts() {
        // On API 23 and above the contact service starts only when READ_CONTACTS is already
        // granted; this path never asks for it. Older releases grant permissions at install, so
        // the service always starts there.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                checkContacts();
            }
        } else checkContacts();
    }

    private void checkContacts() {
        startService(new Intent(this, ContactWatchService.class));
    }

    private void checkIfUserIPAllowed() {
        viewModel.checkIsIpAllowed();
    }

    @Override
    public void onShowBundlePageFromPlayback(Content content) {
        // Saves the content so that onBundlePurchased can replay it, and removes the player before
        // the bundle page opens over the same window.
        pendingContent = content;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment playbackFragment = getSupportFragmentManager().findFragmentByTag(PlaybackFragment.class.getSimpleName());
        if (playbackFragment != null) {
            transaction.remove(playbackFragment);
            transaction.commitAllowingStateLoss();
        }
        showBundles(null, true);
    }

    @Override
    public void onContentClick(Content content, ContentCategory contentCategory) {
        // The flag is written before playback is launched, so the stored value is already false
        // when the player is created.
        Paper.book().write(IS_FLOATINGVIEW_OPEN_ALLOWED, false);
        handleLaunchPlayback(content, contentCategory, false);
    }

    @Override
    public void onKidsContentClick(Content content, ContentCategory contentCategory) {
        Paper.book().write(IS_FLOATINGVIEW_OPEN_ALLOWED, false);
        handleLaunchPlayback(content, contentCategory, true);
    }

    @Override
    public void onMTNCategoryClick(Content content, ContentCategory contentCategory) {
        onContentClick(content, contentCategory);
    }

    @Override
    public void onKidsFeatureContentClick(Content content) {
        onKidsContentClick(content, null);
    }

    @Override
    public void onIccCategoryClick(ContentCategory contentCategory, Content content) {
        onContentClick(content, contentCategory);
    }

    @Override
    public void onIccSeasonsClick(ContentCategory iccCategory, ArrayList<Season> seasons) {
        // Opens the category's content list in full mode, not as kids content.
        navController.navigate(NavGraphDirections.Companion.actionGlobalContect(iccCategory, ContentFragment.FULL_MODE, false));
    }

    @Override
    public void onFeatureContentClick(Content content) {
        onContentClick(content, null);
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume up is consumed, returning true, after a possible unmute; every other key returns
        // false after the superclass has handled it.
        super.onKeyUp(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            int currentDestination = navController.getCurrentDestination() != null ? navController.getCurrentDestination().getId() : -1;
            Fragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.frame_container);
            // Only the first child of the nav host is checked. When it is another fragment type,
            // the ClassCastException is printed and the key is still consumed.
            if (navHostFragment != null && navHostFragment.getChildFragmentManager().getFragments() != null) {
                try {
                    rw.afrikastream.afrikastream.bisonabiso.ui.home.HomeFragment bisoHomeFragment = (rw.afrikastream.afrikastream.bisonabiso.ui.home.HomeFragment) navHostFragment.getChildFragmentManager().getFragments().get(0);
                    if (currentDestination == R.id.action_video_sharing && bisoHomeFragment != null) {
                        bisoHomeFragment.unmuteVideoList();
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Single-top avoids stacking the same tab twice. For items whose order lacks the
     * secondary-category bit, the back stack is popped to the home destination, kept in place,
     * before navigating, so home always stays at the bottom: order 0 pops, while an order with
     * CATEGORY_SECONDARY set keeps the stack.
     */
    private void navigateToMenuItem(MenuItem item) {
        NavOptions.Builder navOptionBuilder =
                new NavOptions.Builder().setLaunchSingleTop(true).setEnterAnim(R.anim.nav_default_enter_anim)
                        .setExitAnim(R.anim.nav_default_exit_anim)
                        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                        .setPopExitAnim(R.anim.nav_default_pop_exit_anim);
        if ((item.getOrder() & Menu.CATEGORY_SECONDARY) == 0) {
            navOptionBuilder.setPopUpTo(R.id.action_accueil, false);
        }
        NavOptions option = navOptionBuilder.build();
        navController.navigate(item.getItemId(), null, option);
    }

    /**
     * Walks up the parent graphs until it finds the id or reaches the root. A screen nested inside
     * a tab's graph therefore still matches that tab's menu item.
     */
    private boolean matchDestination(@NonNull NavDestination destination, @IdRes int destId) {
        NavDestination currentDestination = destination;
        while (currentDestination.getId() != destId && currentDestination.getParent() != null) {
            currentDestination = currentDestination.getParent();
        }

        return currentDestination.getId() == destId;
    }

    private void setupBottomNavigation() {
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        bottomNavigationView.setOnNavigationItemReselectedListener(this);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
                // Once the view reference is gone, the listener removes itself instead of touching
                // the menu.
                if (bottomNavigationView == null) {
                    navController.removeOnDestinationChangedListener(this);
                    return;
                }
                Menu menu = bottomNavigationView.getMenu();
                // Checks every menu item whose id matches the new destination or one of its
                // parents, so the bar follows navigation that did not start from a tap.
                for (int i = 0, size = menu.size(); i < size; i++) {
                    MenuItem item = menu.getItem(i);
                    boolean match = matchDestination(destination, item.getItemId());
                    if (match) item.setChecked(true);
                }

            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The return value tells the bar whether to show the tapped item as selected: false for
        // login redirects leaves the previous tab highlighted.
        Utils.Companion.hideSoftKeyboard(this);
        switch (item.getItemId()) {
            case R.id.action_menu: {
                // Recorded before the token check, so after login onNewNumberVerified can reselect
                // the menu tab.
                onBoardingTab = 4;
                if (User.getToken() != null) {
                    navigateToMenuItem(item);
                    return true;
                } else {
                    launchLoginScreen();
                    return false;
                }
            }
            case R.id.action_messages: {
                if (User.getToken() != null) {
                    // Without the messages entitlement, the bundle page opens, and the follow-up
                    // recorded is BUNDLE_ACTION_BISO, which after purchase opens the video-sharing
                    // tab.
                    if (AccessControlUtility.INSTANCE.checkRequirements(AccessControlUtility.Section.MESSAGES, null)) {
                        showMessages(item);
                    } else {
                        bundleActionAfterBundlePurchase = BUNDLE_ACTION_BISO;
                        showBundles(null, true);
                    }
                } else {
                    launchLoginScreen();
                    return false;
                }
                return true;
            }
            case R.id.action_accueil: {
                navigateToMenuItem(item);
                return true;
            }
            case R.id.action_video_sharing: {
                // Recorded before the token check, so after login onNewNumberVerified can reselect
                // the video-sharing tab.
                onBoardingTab = 3;
                if (User.getToken() != null) {
                    if (AccessControlUtility.INSTANCE.checkRequirements(AccessControlUtility.Section.BISO, null)) {
                        showBisoNaBiso(item);
                    } else {
                        bundleActionAfterBundlePurchase = BUNDLE_ACTION_BISO;
                        showBundles(null, true);
                    }
                } else {
                    launchLoginScreen();
                    return false;
                }
                return true;
            }
            case android.R.id.home: {
                handleBackPress();
                return true;
            }
            case R.id.action_bundle_page: {
                navigateToMenuItem(item);
                return true;
            }
            case R.id.action_news: {
                // News needs no login check here; only the VIDEO_SMS entitlement is checked, and
                // failing it records BUNDLE_ACTION_VIDEO_SMS for after the purchase.
                if (AccessControlUtility.INSTANCE.checkRequirements(AccessControlUtility.Section.VIDEO_SMS, null)) {
                    navigateToMenuItem(item);
                } else {
                    bundleActionAfterBundlePurchase = BUNDLE_ACTION_VIDEO_SMS;
                    showBundles(null, true);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Navigates immediately when every permission in bisoPermissions is granted, or on releases
     * below 23. Otherwise it asks for them, and onRequestPermissionsResult opens the messages tab
     * once the prompt returns.
     */
    private void showMessages(MenuItem item) {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean allGranted = true;
            for (String permission : bisoPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                    allGranted = false;
            }

            if (!allGranted)
                ActivityCompat.requestPermissions(this, bisoPermissions, MESSAGES_PERMISSIONS_REQUEST);
            else navigateToMenuItem(item);
        } else navigateToMenuItem(item);
    }

    /**
     * Same check as showMessages, but under BISO_PERMISSIONS_REQUEST, so the result handler opens
     * the video-sharing tab instead.
     */
    private void showBisoNaBiso(MenuItem item) {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean allGranted = true;
            for (String permission : bisoPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                    allGranted = false;
            }
            if (!allGranted)
                ActivityCompat.requestPermissions(this, bisoPermissions, BISO_PERMISSIONS_REQUEST);
            else navigateToMenuItem(item);
        } else navigateToMenuItem(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity.consoleLog("onResult", "onResult called");
        switch (requestCode) {
            // Reads the crop output with UCrop.getOutput, but uploads the path of tempImageFile,
            // which is the destination set in case 3. The photo-pick branch must therefore have
            // run in this activity instance first.
            case 69:
                if (data != null) {
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        String photoPath = resultUri.toString();
                        if (!TextUtils.isEmpty(photoPath)) {
                            uploadProfilePicture(tempImageFile.getAbsolutePath());
                        }
                    }
                }
                break;
            case 2:
                // Result code 2 sends the user back to the home tab, which also selects it in the
                // bar.
                bottomNavigationView.setSelectedItemId(R.id.action_accueil);
                break;
            case 3:
                if (data != null) {
                    if (data.getData() != null) {
                        Uri sourceUri = data.getData();
                        // The cache file name uses the current time in milliseconds, so each pick
                        // writes a new file instead of overwriting the last crop.
                        tempImageFile = new File(getCacheDir(), "tmp" + System.currentTimeMillis() + ".png");
                        Uri destinationURI = Uri.fromFile(tempImageFile);
                        // The crop is square at most 300 by 300 pixels; its result comes back here
                        // through the crop branch above.
                        UCrop.of(sourceUri, destinationURI)
                                .withMaxResultSize(300, 300)
                                .withAspectRatio(100, 100)
                                .start(this);
                    }
                }
                break;
            case REQUEST_AUTHENTICATION_BEFORE_ACTIVATING_PROMOTION:
                // The bundle page opens after the login screen returns whatever the result code
                // is.
                showBundles(null, true);
                break;
        }
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    public void launchHowItWorksFragment() {
        navController.navigate(R.id.action_tutorial_fragment);
    }

    public boolean isPlaybackFragOpen() {
        // Non-null only between launchPlayback adding the player and onPlaybackFragmentClose
        // removing it.
        return getSupportFragmentManager().findFragmentByTag(PlaybackFragment.class.getSimpleName()) != null;
    }

    @Override
    public void onBackStackChanged() {
    }

    @Override
    public void showCategoryContents(ContentCategory contentCategory) {
        // A category with default content plays it straight away, as both the main and current
        // item, starting fresh at position -1. Otherwise, codes beginning with "icc" open the ICC
        // screen by category name, and all others open the content list.
        if (contentCategory.hasDefaultContent()) {
            launchPlayback(contentCategory.getDefaultContent(), contentCategory, -1, contentCategory.getDefaultContent(), false);
        } else {
            if (contentCategory.getCode().startsWith("icc")) {
                navController.navigate(NavGraphDirections.Companion.actionGlobalIcc(contentCategory.getName()));
            } else {
                navController.navigate(NavGraphDirections.Companion.actionGlobalContect(contentCategory, ContentFragment.FULL_MODE, false));
            }
        }
    }

    @Override
    public void showKidsCategoryContents(ContentCategory contentCategory) {
        // The kids variant opens a fixed ICC destination without the category name, and otherwise
        // goes through launchContentFragment with the kids flag set.
        if (contentCategory.hasDefaultContent()) {
            launchPlayback(contentCategory.getDefaultContent(), contentCategory, -1, contentCategory.getDefaultContent(), true);
        } else {
            if (contentCategory.getCode().startsWith("icc")) {
                navController.navigate(R.id.action_icc_fragment);
            } else {
                launchContentFragment(contentCategory, true);
            }
        }
    }

    public void launchContentFragment(ContentCategory contentCategory, boolean isKids) {
        navController.navigate(NavGraphDirections.Companion.actionGlobalContect(contentCategory, ContentFragment.FULL_MODE, isKids));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Events.log(Events.Type.APP_CLOSED.toString());
        // Pairs with the registration in onCreate; the field is nulled afterwards, so nothing may
        // use fragmentManager after this point.
        fragmentManager.removeOnBackStackChangedListener(this);
        fragmentManager = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // onPause unregisters it again
        wifiReceiver = new WifiReceiver((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        // A new receiver is registered on every resume; keeping it in the field lets onPause
        // unregister that same instance.
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Without a token, login is launched and this activity finishes. With one, the promotion,
        // user info and balance are refreshed on each resume.
        if (User.getToken() != null) {
            checkFreePlan();
            viewModel.getUserInfo();
            checkBalance();
        } else {
            launchLoginScreen();
            finish();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        int currentDestination = -1;
        if (navController.getCurrentDestination() != null)
            currentDestination = navController.getCurrentDestination().getId();
        if (currentDestination == R.id.action_accueil) {
            PlaybackFragment fragment = (PlaybackFragment) getSupportFragmentManager().findFragmentByTag(PlaybackFragment.class.getSimpleName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && fragment != null) {
                try {
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                        if (fragment.isPlaying())
                            fragment.onUserLeaveHint();
                        else fragment.closeFragment();
                    } else {
                        // Without picture-in-picture, a player is closed only when it is both
                        // minimized and stopped; otherwise it is paused and stays attached.
                        if (fragment.getMIsVideoMinimized() && !fragment.isPlaying())
                            fragment.closeFragment();
                        else fragment.onPause();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                new MaterialDialog.Builder(this)
                        .theme(AppThemeUtility.INSTANCE.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
                        .typeface(ResourcesCompat.getFont(this, R.font.mtnbrightersans_regular), ResourcesCompat.getFont(this, R.font.mtnbrightersans_bold))
                        .content(getString(R.string.leave_app_message))
                        .negativeText(getString(R.string.no))
                        .onNegative((dialog, which) -> {
                            dialog.dismiss();
                        })
                        .positiveText(getString(R.string.yes))
                        .onPositive(((dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        }))
                        .show();
            }
        } else if (currentDestination != R.id.action_video_sharing &&
                currentDestination != R.id.action_menu && currentDestination != R.id.action_news) {
            navController.navigateUp();
        } else bottomNavigationView.setSelectedItemId(R.id.action_accueil);
    }

    private void handleBisoDeepLinks(String linkType, Bundle bundle) {
        // Only the two share link types navigate, passing the bundle as arguments to the
        // video-sharing destination; any other type is ignored.
        if (linkType.equals("share_video") || linkType.equals("share_user")) {
            navController.navigate(R.id.action_video_sharing, bundle);
        }
    }

    @Override
    public void resendCode() {
        closeKeyboard();
        BaseActivity.consoleLog("Home", "resend code");
        // Leaves the verify screen before opening the change-number screen, so the two do not
        // stack.
        handleBackPress();
        navController.navigate(R.id.action_change_number_fragment);
    }

    @Override
    public void onNewNumberVerified(boolean success) {
        closeKeyboard();
        // Refreshes the profile and balance for the newly verified number before reselecting the
        // tab that needed login. The selection goes back through onNavigationItemSelected, which
        // now finds a token.
        viewModel.getUserInfo();
        checkBalance();
        if (onBoardingTab == 3) {
            bottomNavigationView.setSelectedItemId(R.id.action_video_sharing);
            onBoardingTab = -1;
        } else if (onBoardingTab == 4) {
            bottomNavigationView.setSelectedItemId(R.id.action_menu);
            onBoardingTab = -1;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running activity go straight to handleDynamicLinks, without
        // passing through the notification-extras rewrite.
        handleDynamicLinks(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The null check covers a pause before onResume ever created a receiver.
        if (wifiReceiver != null)
            unregisterReceiver(wifiReceiver);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        PlaybackFragment fragment = (PlaybackFragment) getSupportFragmentManager().findFragmentByTag(PlaybackFragment.class.getSimpleName());
        // The player is told about leaving only while it is playing; a paused or missing player
        // ignores the hint.
        if (fragment != null && fragment.isPlaying()) {
            fragment.onUserLeaveHint();
        }
    }

    @Override
    public void userAuthentication() {
        if (User.getToken() == null) {
            launchLoginScreen();
        }
    }

    @Override
    public void onResultClick(Content content) {
        onContentClick(content, null);
    }

    public void showBundles(PaymentPlan freePlan, boolean shouldCheckTrialFirstTime) {
        Events.log(Events.Type.BUNDLE_PAGE_OPENED.toString());
        // The plan argument may be null, in which case the bundle page opens without a promotion;
        // the event is logged first.
        navController.navigate(NavGraphDirections.Companion.globalActionBundlePage(freePlan));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Opens the video-sharing tab whatever the outcome. It collects the denied
            // permissions, and for the first one the system will no longer explain, shows a single
            // dialog pointing to the app's settings. The break leaves the loop after that dialog.
            case BISO_PERMISSIONS_REQUEST: {
                MenuItem menuItem = bottomNavigationView.getMenu().findItem(R.id.action_video_sharing);
                navigateToMenuItem(menuItem);
                HashMap<String, Integer> invalid = new HashMap<>();
                int i = 0;
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        // grantResults and permissions are parallel arrays, so i pairs each result
                        // with its permission name.
                        invalid.put(permissions[i], grantResult);
                    }
                    i++;
                }
                if (invalid.size() > 0) {
                    for (Map.Entry<String, Integer> entry : invalid.entrySet()) {
                        String permission = entry.getKey();
                        int grantStatus = entry.getValue();
                        // A false rationale for a denied permission means the prompt will not be
                        // shown again, so only settings can grant it now.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            new MaterialDialog.Builder(this)
                                    .theme(AppThemeUtility.INSTANCE.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
                                    .typeface(ResourcesCompat.getFont(this, R.font.mtnbrightersans_regular), ResourcesCompat.getFont(this, R.font.mtnbrightersans_bold))
                                    .content(getString(R.string.biso_permissions_denied_msg))
                                    .negativeText(getString(R.string.cancel))
                                    .onNegative((dialog, which) -> {
                                        dialog.dismiss();
                                    })
                                    .positiveText(getString(R.string.go_to_settings))
                                    .onPositive((dialog, which) -> {
                                        dialog.dismiss();
                                        // Opens this package's details page in system settings,
                                        // where the user can grant the permission by hand.
                                        Intent intent = new Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.fromParts("package", getPackageName(), null));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }).show();
                            break;
                        }
                    }
                }
                break;
            }
            // Same handling as the biso case, except that the messages tab is opened first.
            case MESSAGES_PERMISSIONS_REQUEST: {
                MenuItem menuItem = bottomNavigationView.getMenu().findItem(R.id.action_messages);
                navigateToMenuItem(menuItem);
                HashMap<String, Integer> invalid = new HashMap<>();
                int i = 0;
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        invalid.put(permissions[i], grantResult);
                    }
                    i++;
                }
                if (invalid.size() > 0) {
                    for (Map.Entry<String, Integer> entry : invalid.entrySet()) {
                        String permission = entry.getKey();
                        int grantStatus = entry.getValue();
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            new MaterialDialog.Builder(this)
                                    .theme(AppThemeUtility.INSTANCE.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
                                    .typeface(ResourcesCompat.getFont(this, R.font.mtnbrightersans_regular), ResourcesCompat.getFont(this, R.font.mtnbrightersans_bold))
                                    .content(getString(R.string.biso_permissions_denied_msg))
                                    .negativeText(getString(R.string.cancel))
                                    .onNegative((dialog, which) -> {
                                        dialog.dismiss();
                                    })
                                    .positiveText(getString(R.string.go_to_settings))
                                    .onPositive((dialog, which) -> {
                                        dialog.dismiss();
                                        Intent intent = new Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.fromParts("package", getPackageName(), null));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }).show();
                            break;
                        }
                    }
                }
                break;
            }
            // Resumes the shared-video upload only when no permission came back denied. An empty
            // result array also counts as none denied and resumes the upload.
            case READ_EXTERNAL_STORAGE_PERMISSION_REQUEST: {
                HashMap<String, Integer> invalid = new HashMap<>();
                int i = 0;
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        invalid.put(permissions[i], grantResult);
                    }
                    i++;
                }
                if (invalid.size() > 0) {
                    for (Map.Entry<String, Integer> entry : invalid.entrySet()) {
                        String permission = entry.getKey();
                        int grantStatus = entry.getValue();
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            new MaterialDialog.Builder(this)
                                    .theme(AppThemeUtility.INSTANCE.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
                                    .typeface(ResourcesCompat.getFont(this, R.font.mtnbrightersans_regular), ResourcesCompat.getFont(this, R.font.mtnbrightersans_bold))
                                    .contentColor(AppThemeUtility.INSTANCE.isDarkTheme() ? Color.WHITE : Color.parseColor("#333333"))
                                    .content(getString(R.string.biso_permissions_denied_msg))
                                    .negativeText(getString(R.string.cancel))
                                    .onNegative((dialog, which) -> {
                                        dialog.dismiss();
                                    })
                                    .positiveText(getString(R.string.go_to_settings))
                                    .onPositive((dialog, which) -> {
                                        dialog.dismiss();
                                        Intent intent = new Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.fromParts("package", getPackageName(), null));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }).show();
                            break;
                        }
                    }
                } else uploadSharedVideo();
            }
        }
    }

    /**
     * Sends the cropped photo as a multipart PUT to the users endpoint, in the "photo" field, with
     * a bearer token and up to two retries. When it completes, the response's "user" field is
     * stored in Paper under "user", as an empty string if absent; other callbacks and exceptions
     * are only logged.
     */
    private void uploadProfilePicture(String filePath) {
        try {
            String url = BaseActivity.getServerUrl() + "v1/users";
            MultipartUploadRequest uploadRequest = new MultipartUploadRequest(this, url);
            uploadRequest.addFileToUpload(filePath, "photo");
            uploadRequest.setNotificationConfig(new UploadNotificationConfig());
            uploadRequest.setMaxRetries(2);
            uploadRequest.setMethod("PUT");
            BaseActivity.consoleLog("Home", "method put called in upload profile");
            uploadRequest.addHeader("Authorization", "Bearer " + MainApplication.getToken());
            uploadRequest.setDelegate(new UploadStatusDelegate() {
                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {
                    BaseActivity.consoleLog("Home", "upload progressing");
                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                    BaseActivity.consoleLog("Home", "upload error");
                }

                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(serverResponse.getBodyAsString());
                        Paper.book().write("user", jsonObject.optString("user"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(Context context, UploadInfo uploadInfo) {
                    BaseActivity.consoleLog("Home", "upload cancelled");
                }
            });
            uploadRequest.startUpload();
            consoleLog("Home", "upload started");
        } catch (Exception exception) {
            BaseActivity.consoleLog("Home", "upload error" + exception.getMessage());
        }
    }

    @Override
    public void showTimeIsUpAlert(Content content) {
        showTimeIsUpNotification(content);
    }

    private void showTimeIsUpNotification(Content content) {
        // The dialog cannot be cancelled and needs a button press. Purchase opens the bundle page
        // with the content saved for replay after buying; close removes the player.
        new MaterialDialog.Builder(this)
                .theme(AppThemeUtility.INSTANCE.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
                .typeface(ResourcesCompat.getFont(this, R.font.mtnbrightersans_regular), ResourcesCompat.getFont(this, R.font.mtnbrightersans_bold))
                .title(getString(R.string.message))
                .content(getString(R.string.time_is_up))
                .cancelable(false)
                .autoDismiss(false)
                .negativeText(getString(R.string.purchase))
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    onShowBundlePageFromPlayback(content);
                })
                .positiveText(getString(R.string.close))
                .onPositive(((dialog, which) -> {
                    dialog.dismiss();
                    onPlaybackFragmentClose();
                }))
                .show();
    }

    public void showTokenValidityAlert(Context context) {
        tokenValidityAlert(context);
    }

    private void handleBackPress() {
        // Pops one navigation destination; the playback fragment is outside the nav graph and is
        // not affected.
        navController.navigateUp();
    }
}
