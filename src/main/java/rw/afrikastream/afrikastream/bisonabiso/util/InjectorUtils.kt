/*
 * Builds the ViewModel factories, repositories, DAOs and services that screens need, so a screen
 * asks this object for a ready factory instead of wiring its own dependencies. Each provide method
 * takes a Context, gets its dependencies from the other provide methods or from getInstance calls,
 * and passes them into the factory constructor. The API service and database lookups receive
 * context.applicationContext, while Preferences, PhoneBookContactsRepository and ResourceProvider
 * receive the caller's context as given. BisoVideoRepository and CommentRepository are constructed
 * anew on every call, and Repository is passed as itself. Screen-specific values such as video,
 * user, room and content ids go straight to the factory.
 */
package rw.afrikastream.afrikastream.bisonabiso.util

import android.content.Context

import rw.afrikastream.afrikastream.HomeActivityViewModelFactory
import rw.afrikastream.afrikastream.MobileNumberVerificationViewModelFactory
import rw.afrikastream.afrikastream.StarterActivityViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDatabase
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.network.BisoApiService
import rw.afrikastream.afrikastream.bisonabiso.data.preferences.Preferences
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.CommentRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.PhoneBookContactsRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository
import rw.afrikastream.afrikastream.bisonabiso.ui.BisoViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.comments.CommentsViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.ContactsSearchSharedViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.ContactsViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.followers.FollowersContactsViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.following.FollowingContactsViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts.MyContactsViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.suggested.SuggestedContactsViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.home.HomeViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.home.repost.RepostVideoViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.home.singleVideo.SingleVideoViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.likedVideo.LikedVideoViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.notifications.NotificationsViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.OtherProfileViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.followers.FollowersOtherProfileViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.following.FollowingOtherProfileViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.player.FullScreenPlayerContentViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.player.FullScreenVideoPlayerViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.player.FullScreenViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.post.createPost.CreatePostViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.post.gallery.CreatePostGalleryViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.post.report.ReportPostViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.search.BisoSearchViewModelFactory
import rw.afrikastream.afrikastream.bisonabiso.ui.viewedVideo.ViewedVideoViewModelFactory
import rw.afrikastream.afrikastream.fragments.bundles.BundlesFragmentViewModelFactory
import rw.afrikastream.afrikastream.fragments.bundles.data_included.DataIncludedBundlesFragmentViewModelFactory
import rw.afrikastream.afrikastream.fragments.bundles.non_data_included.NonDataIncludedBundlesFragmentViewModelFactory
import rw.afrikastream.afrikastream.fragments.change_number.ChangeNumberFragmentViewModelFactory
import rw.afrikastream.afrikastream.fragments.content.ContentFragmentViewModelFactory
import rw.afrikastream.afrikastream.fragments.home.HomeFragmentViewModelFactory
import rw.afrikastream.afrikastream.fragments.icc.IccFragmentViewModelFactory
import rw.afrikastream.afrikastream.fragments.kids.KidsFragmentViewModelFactory
import rw.afrikastream.afrikastream.fragments.playback.PlaybackFragmentViewModelFactory
import rw.afrikastream.afrikastream.fragments.search.SearchFragmentViewModelFactory
import rw.afrikastream.afrikastream.fragments.verify_number.VerifyNumberFragmentViewModelFactory
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.chat.ChatApiService
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao
import rw.afrikastream.afrikastream.repository.database.ChatDatabase
import rw.afrikastream.afrikastream.repository.database.VideoSmsDao
import rw.afrikastream.afrikastream.repository.database.VideoSmsDatabase
import rw.afrikastream.afrikastream.ui.favorites.FavoritesViewModelFactory
import rw.afrikastream.afrikastream.ui.menu.share.NavActionsSharedViewModelFactory
import rw.afrikastream.afrikastream.ui.menu.share.SuccessDialogViewModelFactory
import rw.afrikastream.afrikastream.ui.menu.share.app.ShareAppViewModelFactory
import rw.afrikastream.afrikastream.ui.menu.share.confirm.ConfirmShareViewModelFactory
import rw.afrikastream.afrikastream.ui.menu.share.options.ShareOptionsViewModelFactory
import rw.afrikastream.afrikastream.ui.menu.share.verifiedContacts.VerifiedContactsViewModelFactory
import rw.afrikastream.afrikastream.ui.messages.MessagesSharedViewModelFactory
import rw.afrikastream.afrikastream.ui.messages.chatsList.ChatsListViewModelFactory
import rw.afrikastream.afrikastream.ui.messages.createChat.CreateChatViewModelFactory
import rw.afrikastream.afrikastream.ui.messages.createGroupChat.CreateGroupChatViewModelFactory
import rw.afrikastream.afrikastream.ui.messages.createGroupChatAvatar.CreateGroupChatAvatarViewModelFactory
import rw.afrikastream.afrikastream.ui.messages.messages.MessagesViewModelFactory
import rw.afrikastream.afrikastream.ui.messages.participants.ParticipantsRoomViewModelFactory
import rw.afrikastream.afrikastream.ui.profile.ProfileViewModelFactory
import rw.afrikastream.afrikastream.ui.terms.TermsActivityViewModelFactory
import rw.afrikastream.afrikastream.ui.video_sms.VideoSmsSharedViewModelFactory
import rw.afrikastream.afrikastream.ui.video_sms.comments.VideoSmsCommentsViewModelFactory
import rw.afrikastream.afrikastream.ui.video_sms.contentDetails.ContentVideoDetailsFragmentViewModelFactory
import rw.afrikastream.afrikastream.ui.video_sms.live_tvs_content.LiveTvsContentFragmentViewModelFactory
import rw.afrikastream.afrikastream.ui.wallet.history.WalletHistoryViewModelFactory
import rw.afrikastream.afrikastream.ui.wallet.references.MyReferencesViewModelFactory
import rw.afrikastream.afrikastream.ui.wallet.rewards.RewardInformationViewModelFactory
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.activations.RewardTabActivationsViewModelFactory
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.installs.RewardTabInstallsViewModelFactory
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.views.RewardTabViewsViewModelFactory
import rw.afrikastream.afrikastream.ui.wallet.selectDates.SelectDatesSharedViewModelFactory
import rw.afrikastream.afrikastream.ui.wallet.selectDates.SelectDatesViewModelFactory
import rw.afrikastream.afrikastream.ui.wallet.tnnwallet.TnnWalletViewModelFactory
import rw.afrikastream.afrikastream.ui.wallet.tnnwallet.WalletInfoSharedViewModelFactory
import rw.afrikastream.afrikastream.ui.wallet.withdraw.WithdrawViewModelFactory
import rw.afrikastream.afrikastream.util.ResourceProvider

/**
 * Provides static methods to inject the various class that need to be created.
 */
object InjectorUtils {
    /**
     * Hands the caller's context to Preferences.getInstance unchanged, unlike the API service and
     * database helpers, which pass the application context. getLoggedInUserData and
     * setLoggedInUserData both go through this method, so reads and writes of the logged-in user
     * get their Preferences the same way.
     */
    private fun getPreferences(context: Context): Preferences {
        return Preferences.getInstance(context)
    }

    /**
     * Used where a factory builds BisoVideoRepository or CommentRepository inline. Each call asks
     * getInstance again, so a factory that builds both repositories makes two calls. Passing
     * applicationContext means getInstance never receives the Activity or Fragment that called in.
     */
    private fun provideBisoApiService(context: Context): BisoApiService {
        return BisoApiService.getInstance(context.applicationContext)
    }

    /**
     * Calls BisoApiService.getInstance directly rather than through provideBisoApiService, but
     * with the same application-context argument. The result is wrapped by
     * ContactsRepository.getInstance. The chat-creation, contacts-list and verified-contacts
     * factories get their contacts repository here.
     */
    fun getContactsRepository(context: Context): ContactsRepository {
        val apiService = BisoApiService.getInstance(context.applicationContext)
        return ContactsRepository.getInstance(apiService)
    }

    /**
     * Returns the bisonabiso User model read from Preferences, or null when getLoggedInUser yields
     * null. This is a different type from rw.afrikastream.afrikastream.models.User, which
     * provideProfileViewModelFactory reads its id from.
     */
    fun getLoggedInUserData(context: Context): User? {
        return getPreferences(context).getLoggedInUser()
    }

    /**
     * Passes the context exactly as the caller supplied it, so getInstance may receive an Activity
     * or Fragment context rather than the application one.
     */
    fun getPhoneBookContactsRepository(context: Context): PhoneBookContactsRepository {
        return PhoneBookContactsRepository.getInstance(context)
    }

    /**
     * Converts to the application context here, and provideBisoDatabase converts again, so
     * BisoDatabase.getInstance receives an application context either way. The DAO then comes from
     * the database's bisoDao method.
     */
    fun provideBisoDao(context: Context): BisoDao {
        return provideBisoDatabase(context.applicationContext).bisoDao()
    }

    /**
     * The single place where BisoDatabase is looked up. provideBisoDao and every factory that
     * needs the DAO reach the database through this method.
     */
    fun provideBisoDatabase(context: Context): BisoDatabase {
        return BisoDatabase.getInstance(context.applicationContext)
    }

    /**
     * Creates a new BisoVideoRepository and a new CommentRepository on each call, each with its
     * own provideBisoApiService call. The DAO and the user repository come from their provide
     * methods. The four arguments go in the order video repository, DAO, comments, user
     * repository.
     */
    fun provideBisoSearchViewModelFactory(context: Context): BisoSearchViewModelFactory {
        return BisoSearchViewModelFactory(
                BisoVideoRepository(provideBisoApiService(context)),
                provideBisoDao(context),
                CommentRepository(provideBisoApiService(context)),
                provideBisoUserRepository(context)
        )
    }

    /**
     * Wraps the API service in BisoUserRepository.getInstance, unlike BisoVideoRepository and
     * CommentRepository, which are built with their constructors. Most factories in this object
     * take their user repository from here.
     */
    fun provideBisoUserRepository(context: Context): BisoUserRepository {
        return BisoUserRepository.getInstance(
                BisoApiService.getInstance(context.applicationContext)
        )
    }

    /**
     * Constructs a new repository on every call. The full-screen factory uses this method, while
     * several other factories build BisoVideoRepository inline with provideBisoApiService, which
     * passes the same application-context argument.
     */
    fun provideBisoVideoRepository(context: Context): BisoVideoRepository {
        return BisoVideoRepository(
                BisoApiService.getInstance(context.applicationContext)
        )
    }

    /**
     * Built with an empty constructor. The bundles, change-number, ICC, search, terms and
     * verification factories below follow the same pattern.
     */
    fun provideBisoViewModelFactory(context: Context): BisoViewModelFactory {
        return BisoViewModelFactory()
    }

    fun provideBundlesFragmentViewModelFactory(context: Context): BundlesFragmentViewModelFactory {
        return BundlesFragmentViewModelFactory()
    }

    fun provideChangeNumberFragmentViewModelFactory(context: Context): ChangeNumberFragmentViewModelFactory {
        return ChangeNumberFragmentViewModelFactory()
    }

    /**
     * Gives ChatApiService.getInstance the application context. Only the group-chat avatar factory
     * takes the chat API service directly.
     */
    fun provideChatApiService(context: Context): ChatApiService {
        return ChatApiService.getInstance(context.applicationContext)
    }

    /**
     * Passes the context on as received; provideChatDatabase does the conversion to the
     * application context before the database lookup.
     */
    fun provideChatDao(context: Context): ChatDao {
        return provideChatDatabase(context).chatDao()
    }

    /**
     * All chat DAOs and the chat database handed to factories are looked up here with the
     * application context.
     */
    fun provideChatDatabase(context: Context): ChatDatabase {
        return ChatDatabase.getInstance(context.applicationContext)
    }

    /**
     * Gives the factory the chat repository, the DAO and the database. The DAO and the database
     * come from separate provideChatDatabase calls, one inside provideChatDao and one here.
     */
    fun provideChatListViewModelFactory(context: Context): ChatsListViewModelFactory {
        return ChatsListViewModelFactory(
                provideChatRepository(context),
                provideChatDao(context),
                provideChatDatabase(context)
        )
    }

    /**
     * ChatRepository.getInstance takes no arguments, so the result does not depend on which
     * context the caller passes. The return type is written fully qualified, but it is the same
     * ChatRepository that is imported above.
     */
    fun provideChatRepository(context: Context): rw.afrikastream.afrikastream.repository.chat.ChatRepository {
        return ChatRepository.getInstance()
    }

    /**
     * Builds a new CommentRepository each call. The comments, home, search, profile and
     * single-video factories construct their own inline with provideBisoApiService instead.
     */
    fun provideCommentsRepository(context: Context): CommentRepository {
        return CommentRepository(
                BisoApiService.getInstance(context.applicationContext)
        )
    }

    /**
     * Passes videoId through unchanged as the first constructor argument. It is followed by a new
     * comments repository and the user repository from provideBisoUserRepository.
     */
    fun provideCommentsViewModelFactory(context: Context, videoId: Int): CommentsViewModelFactory {
        return CommentsViewModelFactory(
                videoId,
                CommentRepository(provideBisoApiService(context)),
                provideBisoUserRepository(context)
        )
    }

    /**
     * Passes the Resources of the given context, so anything the ViewModel resolves from them
     * follows that context's configuration. Repository is passed as the object itself, not a new
     * instance.
     */
    fun provideConfirmShareViewModelFactory(context: Context): ConfirmShareViewModelFactory {
        return ConfirmShareViewModelFactory(
                Repository,
                context.resources
        )
    }

    /**
     * Overloaded with the next method by parameter list. Calling without arguments returns the
     * shared contacts-search factory, and calling with a context returns ContactsViewModelFactory,
     * so the argument list alone decides which factory type comes back.
     */
    fun provideContactsViewModelFactory(): ContactsSearchSharedViewModelFactory {
        return ContactsSearchSharedViewModelFactory()
    }

    fun provideContactsViewModelFactory(context: Context): ContactsViewModelFactory {
        return ContactsViewModelFactory()
    }

    /**
     * Repository is referenced by name, not constructed. The content, details, favorites, kids,
     * live TV, playback, share, success-dialog, wallet, VOD home and video-SMS comments factories
     * therefore all receive the same object.
     */
    fun provideContentFragmentViewModelFactory(context: Context): ContentFragmentViewModelFactory {
        return ContentFragmentViewModelFactory(Repository)
    }

    fun provideContentVideoDetailsFragmentViewModelFactory(context: Context): ContentVideoDetailsFragmentViewModelFactory {
        return ContentVideoDetailsFragmentViewModelFactory(Repository)
    }

    /**
     * Combines the API-backed contacts repository with the chat repository and the local chat DAO.
     * provideCreateGroupChatViewModelFactory uses the same three dependencies in the same order.
     */
    fun provideCreateChatViewModelFactory(context: Context): CreateChatViewModelFactory {
        return CreateChatViewModelFactory(
                getContactsRepository(context),
                provideChatRepository(context),
                provideChatDao(context)
        )
    }

    /**
     * Takes the chat API service in the place where the other chat-creation factories take the
     * contacts repository. It is followed by the chat repository and the DAO.
     */
    fun provideCreateGroupChatAvatarViewModelFactory(context: Context): CreateGroupChatAvatarViewModelFactory {
        return CreateGroupChatAvatarViewModelFactory(
                provideChatApiService(context),
                provideChatRepository(context),
                provideChatDao(context)
        )
    }

    fun provideCreateGroupChatViewModelFactory(context: Context): CreateGroupChatViewModelFactory {
        return CreateGroupChatViewModelFactory(
                getContactsRepository(context),
                provideChatRepository(context),
                provideChatDao(context)
        )
    }

    /**
     * The factory receives the application context rather than the caller's context, so anything
     * it keeps from that context is not tied to one screen. The DAO is looked up with the
     * application context too, and roomId comes last here, while MessagesViewModelFactory takes
     * roomId first.
     */
    fun provideCreatePostGalleryViewModelFactory(context: Context, roomId: Int): CreatePostGalleryViewModelFactory {
        return CreatePostGalleryViewModelFactory(
                context.applicationContext,
                provideChatDao(context.applicationContext),
                roomId
        )
    }

    /**
     * Creates a new video repository on each call and pairs it with the user repository, in that
     * order.
     */
    fun provideCreatePostViewModelFactory(context: Context): CreatePostViewModelFactory {
        return CreatePostViewModelFactory(
                BisoVideoRepository(provideBisoApiService(context)),
                provideBisoUserRepository(context)
        )
    }

    fun provideDataIncludedBundlesFragmentViewModelFactory(context: Context): DataIncludedBundlesFragmentViewModelFactory {
        return DataIncludedBundlesFragmentViewModelFactory()
    }

    fun provideFavoritesViewModelFactory(context: Context): FavoritesViewModelFactory {
        return FavoritesViewModelFactory(Repository)
    }

    /**
     * The followers, following, my-contacts and suggested-contacts factories all take the same
     * pair: the user repository first, then the contacts repository.
     */
    fun provideFollowersContactsViewModelFactory(context: Context): FollowersContactsViewModelFactory {
        return FollowersContactsViewModelFactory(
                provideBisoUserRepository(context),
                getContactsRepository(context)
        )
    }

    /**
     * Passes userId through unchanged ahead of the user and contacts repositories.
     * provideFollowingOtherProfileViewModelFactory takes the same three arguments in the same
     * order.
     */
    fun provideFollowersOtherProfileViewModelFactory(context: Context, userId: Int): FollowersOtherProfileViewModelFactory {
        return FollowersOtherProfileViewModelFactory(
                userId,
                provideBisoUserRepository(context),
                getContactsRepository(context)
        )
    }

    fun provideFollowingContactsViewModelFactory(context: Context): FollowingContactsViewModelFactory {
        return FollowingContactsViewModelFactory(
                provideBisoUserRepository(context),
                getContactsRepository(context)
        )
    }

    fun provideFollowingOtherProfileViewModelFactory(context: Context, userId: Int): FollowingOtherProfileViewModelFactory {
        return FollowingOtherProfileViewModelFactory(
                userId,
                provideBisoUserRepository(context),
                getContactsRepository(context)
        )
    }

    /**
     * Needs no dependencies. provideFullScreenVideoPlayerViewModelFactory is built the same way.
     */
    fun provideFullScreenPlayerContentViewModelFactory(context: Context): FullScreenPlayerContentViewModelFactory {
        return FullScreenPlayerContentViewModelFactory()
    }

    fun provideFullScreenVideoPlayerViewModelFactory(context: Context): FullScreenVideoPlayerViewModelFactory {
        return FullScreenVideoPlayerViewModelFactory()
    }

    /**
     * Takes the DAO first and then the video repository from provideBisoVideoRepository, instead
     * of building the repository inline like most other video factories do.
     */
    fun provideFullScreenViewModelFactory(context: Context): FullScreenViewModelFactory {
        return FullScreenViewModelFactory(
                provideBisoDao(context),
                provideBisoVideoRepository(context)
        )
    }

    /**
     * Needs only the user repository from getInstance.
     */
    fun provideHomeActivityViewModelFactory(context: Context): HomeActivityViewModelFactory {
        return HomeActivityViewModelFactory(
                provideBisoUserRepository(context)
        )
    }

    /**
     * Passes the DAO, the user repository, a new video repository and a new comments repository.
     * The two inline repositories each make their own provideBisoApiService call.
     */
    fun provideHomeViewModelFactory(context: Context): HomeViewModelFactory {
        return HomeViewModelFactory(
                provideBisoDao(context),
                provideBisoUserRepository(context),
                BisoVideoRepository(provideBisoApiService(context)),
                CommentRepository(provideBisoApiService(context))
        )
    }

    /**
     * Built with an empty constructor.
     */
    fun provideIccFragmentViewModelFactory(context: Context): IccFragmentViewModelFactory {
        return IccFragmentViewModelFactory()
    }

    fun provideKidsFragmentViewModelFactory(context: Context): KidsFragmentViewModelFactory {
        return KidsFragmentViewModelFactory(Repository)
    }

    /**
     * Here videoId follows the repository, while CommentsViewModelFactory takes videoId first.
     * provideViewedVideoViewModelFactory uses the same order as this method.
     */
    fun provideLikedVideoViewModelFactory(context: Context, videoId: Int): LikedVideoViewModelFactory {
        return LikedVideoViewModelFactory(
                provideBisoUserRepository(context), videoId
        )
    }

    fun provideLiveTvsContentFragmentViewModelFactory(context: Context): LiveTvsContentFragmentViewModelFactory {
        return LiveTvsContentFragmentViewModelFactory(Repository)
    }

    /**
     * Shared messages factory with no dependencies; no context is needed to build it.
     */
    fun provideMessagesSharedViewModelFactory(): MessagesSharedViewModelFactory {
        return MessagesSharedViewModelFactory()
    }

    /**
     * Passes roomId and isGroup through unchanged, then the chat repository, DAO and database.
     * Each of the last two performs its own provideChatDatabase call.
     */
    fun provideMessagesViewModelFactory(context: Context, roomId: Int, isGroup: Boolean): MessagesViewModelFactory {
        return MessagesViewModelFactory(
                roomId,
                isGroup,
                provideChatRepository(context),
                provideChatDao(context),
                provideChatDatabase(context)
        )
    }

    fun provideMobileNumberVerificationViewModelFactory(context: Context): MobileNumberVerificationViewModelFactory {
        return MobileNumberVerificationViewModelFactory()
    }

    /**
     * Same user-repository and contacts-repository pair as the followers and following factories.
     */
    fun provideMyContactsViewModelFactory(context: Context): MyContactsViewModelFactory {
        return MyContactsViewModelFactory(
                provideBisoUserRepository(context),
                getContactsRepository(context)
        )
    }

    /**
     * Combines the wallet repository, obtained through getInstance, with the Repository object.
     */
    fun provideMyReferencesViewModelFactory(context: Context): MyReferencesViewModelFactory {
        return MyReferencesViewModelFactory(
                provideWalletRepository(context),
                Repository
        )
    }

    fun provideNavActionsSharedViewModelFactory(): NavActionsSharedViewModelFactory {
        return NavActionsSharedViewModelFactory()
    }

    fun provideNonDataIncludedBundlesFragmentViewModelFactory(context: Context): NonDataIncludedBundlesFragmentViewModelFactory {
        return NonDataIncludedBundlesFragmentViewModelFactory()
    }

    /**
     * Takes the user repository and then the DAO, the reverse of the order used by the home and
     * repost factories.
     */
    fun provideNotificationsViewModelFactory(context: Context): NotificationsViewModelFactory {
        return NotificationsViewModelFactory(provideBisoUserRepository(context), provideBisoDao(context))
    }

    /**
     * Passes userId through first, followed by the DAO, the user repository, a new comments
     * repository and a new video repository. Two separate provideBisoApiService calls back the
     * last two.
     */
    fun provideOtherProfileViewModelFactory(context: Context, userId: Int): OtherProfileViewModelFactory {
        return OtherProfileViewModelFactory(
                userId, provideBisoDao(context), provideBisoUserRepository(context), CommentRepository(provideBisoApiService(context)),
                BisoVideoRepository(provideBisoApiService(context))
        )
    }

    /**
     * Passes roomId and isGroup as MessagesViewModelFactory does, but the DAO comes before the
     * chat repository here.
     */
    fun provideParticipantsRoomViewModelFactory(context: Context, roomId: Int, isGroup: Boolean): ParticipantsRoomViewModelFactory {
        return ParticipantsRoomViewModelFactory(
                roomId,
                isGroup,
                provideChatDao(context),
                provideChatRepository(context)
        )
    }

    fun providePlaybackFragmentViewModelFactory(context: Context): PlaybackFragmentViewModelFactory {
        return PlaybackFragmentViewModelFactory(Repository)
    }

    /**
     * Reads the id from rw.afrikastream.afrikastream.models.User.get() when this method runs. If
     * get() returns null, or its id is null, the factory receives 0; for example, with no current
     * user the ViewModel is built for id 0. This is not the Preferences user returned by
     * getLoggedInUserData.
     */
    fun provideProfileViewModelFactory(context: Context): ProfileViewModelFactory {
        return ProfileViewModelFactory(
                rw.afrikastream.afrikastream.models.User.get()?.id ?: 0, provideBisoDao(context), provideBisoUserRepository(context), BisoVideoRepository(provideBisoApiService(context)),
                CommentRepository(provideBisoApiService(context))
        )
    }

    /**
     * Needs only a new video repository.
     */
    fun provideReportPostViewModelFactory(context: Context): ReportPostViewModelFactory {
        return ReportPostViewModelFactory(
                BisoVideoRepository(provideBisoApiService(context))
        )
    }

    /**
     * Passes the DAO, the user repository and a new video repository, in the same relative order
     * as HomeViewModelFactory.
     */
    fun provideRepostVideoViewModelFactory(context: Context): RepostVideoViewModelFactory {
        return RepostVideoViewModelFactory(
                provideBisoDao(context),
                provideBisoUserRepository(context),
                BisoVideoRepository(provideBisoApiService(context))
        )
    }

    /**
     * Passes the caller's context unchanged, so a caller that passes an Activity hands that
     * Activity to the ResourceProvider.
     */
    fun provideResourceProvider(context: Context): ResourceProvider {
        return ResourceProvider(
                context
        )
    }

    /**
     * The reward information, activations, installs and views factories each make their own
     * provideWalletRepository call. Each one gets the repository through
     * WalletRepository.getInstance.
     */
    fun provideRewardInformationViewModelFactory(context: Context): RewardInformationViewModelFactory {
        return RewardInformationViewModelFactory(provideWalletRepository(context))
    }

    fun provideRewardTabActivationsViewModelFactory(context: Context): RewardTabActivationsViewModelFactory {
        return RewardTabActivationsViewModelFactory(provideWalletRepository(context))
    }

    fun provideRewardTabInstallsViewModelFactory(context: Context): RewardTabInstallsViewModelFactory {
        return RewardTabInstallsViewModelFactory(provideWalletRepository(context))
    }

    fun provideRewardTabViewsViewModelFactory(context: Context): RewardTabViewsViewModelFactory {
        return RewardTabViewsViewModelFactory(provideWalletRepository(context))
    }

    fun provideSearchFragmentViewModelFactory(context: Context): SearchFragmentViewModelFactory {
        return SearchFragmentViewModelFactory()
    }

    /**
     * Needs no context or dependencies, like the other shared-ViewModel factories such as the
     * select-dates, messages and wallet-info ones.
     */
    fun provideSelectDatesSharedViewModelFactory(): SelectDatesSharedViewModelFactory {
        return SelectDatesSharedViewModelFactory()
    }

    fun provideSelectDatesViewModelFactory(): SelectDatesViewModelFactory {
        return SelectDatesViewModelFactory()
    }

    /**
     * Both share factories receive only the Repository object.
     */
    fun provideShareAppViewModelFactory(context: Context): ShareAppViewModelFactory {
        return ShareAppViewModelFactory(Repository)
    }

    fun provideShareOptionsViewModelFactory(context: Context): ShareOptionsViewModelFactory {
        return ShareOptionsViewModelFactory(Repository)
    }

    /**
     * Passes a new video repository, the user repository and a new comments repository, in that
     * order.
     */
    fun provideSinglePlayerViewModelFactory(context: Context): SingleVideoViewModelFactory {
        return SingleVideoViewModelFactory(
                BisoVideoRepository(provideBisoApiService(context)),
                provideBisoUserRepository(context),
                CommentRepository(provideBisoApiService(context))
        )
    }

    fun provideStarterActivityViewModelFactory(context: Context): StarterActivityViewModelFactory {
        return StarterActivityViewModelFactory()
    }

    /**
     * The success dialog factory receives only the Repository object.
     */
    fun provideSuccessDialogViewModelFactory(context: Context): SuccessDialogViewModelFactory {
        return SuccessDialogViewModelFactory(Repository)
    }

    /**
     * Same user-repository and contacts-repository pair as the other contact list factories.
     */
    fun provideSuggestedContactsViewModelFactory(context: Context): SuggestedContactsViewModelFactory {
        return SuggestedContactsViewModelFactory(
                provideBisoUserRepository(context),
                getContactsRepository(context)
        )
    }

    fun provideTermsActivityViewModelFactory(context: Context): TermsActivityViewModelFactory {
        return TermsActivityViewModelFactory()
    }

    /**
     * Passes the wallet repository, the Repository object and the Resources of the given context.
     * This matches the Resources handling in provideConfirmShareViewModelFactory.
     */
    fun provideTnnWalletViewModelFactory(context: Context): TnnWalletViewModelFactory {
        return TnnWalletViewModelFactory(
                provideWalletRepository(context),
                Repository,
                context.resources
        )
    }

    /**
     * Returns HomeFragmentViewModelFactory, built on Repository. This is a different type from the
     * HomeViewModelFactory that provideHomeViewModelFactory builds from the bisonabiso
     * repositories.
     */
    fun provideVODHomeViewModelFactory(context: Context): HomeFragmentViewModelFactory {
        return HomeFragmentViewModelFactory(Repository)
    }

    /**
     * Needs only the contacts repository from getContactsRepository.
     */
    fun provideVerifiedContactsViewModelFactory(context: Context): VerifiedContactsViewModelFactory {
        return VerifiedContactsViewModelFactory(getContactsRepository(context))
    }

    fun provideVerifyNumberFragmentViewModelFactory(context: Context): VerifyNumberFragmentViewModelFactory {
        return VerifyNumberFragmentViewModelFactory()
    }

    /**
     * Passes contentId through first, then the Repository object and the user repository.
     */
    fun provideVideoSmsCommentsViewModelFactory(context: Context, contentId: Int): VideoSmsCommentsViewModelFactory {
        return VideoSmsCommentsViewModelFactory(
                contentId, Repository, provideBisoUserRepository(context)
        )
    }

    /**
     * Looks up the video-SMS database with the application context and takes its DAO.
     */
    fun provideVideoSmsDao(context: Context): VideoSmsDao {
        return provideVideoSmsDatabase(context.applicationContext).videoSmsDao()
    }

    /**
     * Passes the application context to VideoSmsDatabase.getInstance, like the Biso and chat
     * databases.
     */
    fun provideVideoSmsDatabase(context: Context): VideoSmsDatabase {
        return VideoSmsDatabase.getInstance(context.applicationContext)
    }

    fun provideVideoSmsSharedViewModelFactory(): VideoSmsSharedViewModelFactory {
        return VideoSmsSharedViewModelFactory()
    }

    /**
     * Takes the user repository and then videoId, the same order as
     * provideLikedVideoViewModelFactory.
     */
    fun provideViewedVideoViewModelFactory(context: Context, videoId: Int): ViewedVideoViewModelFactory {
        return ViewedVideoViewModelFactory(provideBisoUserRepository(context), videoId)
    }

    /**
     * Needs only the wallet repository.
     */
    fun provideWalletHistoryViewModelFactory(context: Context): WalletHistoryViewModelFactory {
        return WalletHistoryViewModelFactory(provideWalletRepository(context))
    }

    fun provideWalletInfoSharedViewModelFactory(): WalletInfoSharedViewModelFactory {
        return WalletInfoSharedViewModelFactory()
    }

    /**
     * Wraps the API service in WalletRepository.getInstance. The history, references, reward,
     * wallet and withdraw factories each call this method separately.
     */
    fun provideWalletRepository(context: Context): WalletRepository {
        return WalletRepository.getInstance(
                BisoApiService.getInstance(context.applicationContext)
        )
    }

    /**
     * The factory receives the API service twice: once inside the wallet repository and once as a
     * separate argument from its own getInstance call. The DAO comes first in the argument list.
     */
    fun provideWithdrawViewModelFactory(context: Context): WithdrawViewModelFactory {
        return WithdrawViewModelFactory(provideBisoDao(context), provideWalletRepository(context),
                BisoApiService.getInstance(context.applicationContext))
    }

    /**
     * Writes through the same Preferences entry that getLoggedInUserData reads. A null user is
     * ignored there and does not clear the stored one.
     */
    fun setLoggedInUserData(context: Context, user: User?) {
        getPreferences(context).setLoggedInUser(user)
    }
}
