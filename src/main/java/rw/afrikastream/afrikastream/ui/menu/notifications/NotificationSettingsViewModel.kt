/*
 * Keeps the on/off state of a notification settings screen as observable booleans and saves it
 * through a user repository. Clicks on the first five categories only flip their flag and send an
 * event to the fragment. The master switch and the six fine-grained flags go to the server through
 * changeNotificationSettings. Nothing is sent until getNotificationsSettings has loaded the server
 * values. Any failed or null save reloads the server state, so the screen falls back to what the
 * server holds.
 */
package rw.afrikastream.afrikastream.ui.menu.notifications

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.architecture.BaseMVVMViewModel
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.liveData.Event
import rw.afrikastream.afrikastream.repository.models.NotificationsSettingsRequest

class NotificationSettingsViewModel : BaseMVVMViewModel<NotificationsFragment.Events>() {
    val isPushNotification = MutableLiveData<Boolean>()
    /**
     * Must be assigned before any save or load runs, or the lateinit access throws.
     */
    lateinit var repo: BisoUserRepository
    val isNews = MutableLiveData<Boolean>()
    val isNewMovies = MutableLiveData<Boolean>()
    val isDirectMessage = MutableLiveData<Boolean>()
    val isNewFollowers = MutableLiveData<Boolean>()
    val isActions = MutableLiveData<Boolean>()
    val isLike = MutableLiveData<Boolean>()
    val isPost = MutableLiveData<Boolean>()
    val isFollow = MutableLiveData<Boolean>()
    val isComment = MutableLiveData<Boolean>()
    val isMentionVideo = MutableLiveData<Boolean>()
    val isMentionComment = MutableLiveData<Boolean>()
    /**
     * Becomes true only after a load returns a non-null response, and gates every save.
     */
    private var settingsLoaded = false

    /**
     * Every flag starts false, so the `!!` toggles below never meet null before a load.
     */
    init {
        isPushNotification.value = false
        isNews.value = false
        isNewMovies.value = false
        isDirectMessage.value = false
        isNewFollowers.value = false
        isActions.value = false
        isLike.value= false
        isPost.value= false
        isFollow.value= false
        isComment.value= false
        isMentionVideo.value= false
        isMentionComment.value= false

    }

    /**
     * The master switch overwrites all six fine-grained flags with its new value. For example,
     * going from off to on turns like, post, follow, comment and both mention flags on, then
     * saves.
     */
    fun onPushNotificationClick(){
        if (isPushNotification.value == null) {
            isPushNotification.value = false
        }
        isPushNotification.value = !isPushNotification.value!!
        isLike.value=isPushNotification.value ?: false
        isPost.value=isPushNotification.value?: false
        isFollow.value=isPushNotification.value?: false
        isComment.value=isPushNotification.value?: false
        isMentionVideo.value=isPushNotification.value?: false
        isMentionComment.value=isPushNotification.value?: false
        changeNotificationSettings()
    }

    /**
     * These five flags are not in the saved request. They only flip locally and emit an event to
     * the fragment.
     */
    fun onNewsClick(){
        isNews.value = !isNews.value!!
        events.value = Event(NotificationsFragment.Events.NEWS)
    }

    fun onNewMoviesClick(){
        isNewMovies.value = !isNewMovies.value!!
        events.value = Event(NotificationsFragment.Events.NEW_MOVIES)
    }

    fun onDirectMessagesClick(){
        isDirectMessage.value = !isDirectMessage.value!!
        events.value = Event(NotificationsFragment.Events.DIRECT_MESSAGES)
    }
    fun onNewFollowersClick(){
        isNewFollowers.value = !isNewFollowers.value!!
        events.value = Event(NotificationsFragment.Events.NEW_FOLLOWERS)
    }
    fun onActionsClick(){
        isActions.value = !isActions.value!!
        events.value = Event(NotificationsFragment.Events.ACTIONS)
    }

    /**
     * Each of these flips one flag and saves. The save may then recompute the master switch.
     */
    fun onLikeClick(){
        isLike.value = !isLike.value!!
        changeNotificationSettings()
    }
    fun onPostClick(){
        isPost.value = !isPost.value!!
        changeNotificationSettings()
    }
    fun onFollowClick(){
        isFollow.value = !isFollow.value!!
        changeNotificationSettings()
    }
    fun onCommentClick(){
        isComment.value = !isComment.value!!
        changeNotificationSettings()
    }

    fun onMentionVideoClick(){
        isMentionVideo.value = !isMentionVideo.value!!
        changeNotificationSettings()

    }
    fun onMentionCommentClick(){
        isMentionComment.value = !isMentionComment.value!!
        changeNotificationSettings()
    }
    fun onBackClick(){
        events.value = Event(NotificationsFragment.Events.BACKWARD)
    }


    /**
     * Before the first load, the local toggle is not sent. If the load succeeds, the server values
     * replace it. Otherwise the master switch is derived: all six on sets it true, and all six off
     * sets it false. A mix leaves it as it was, so a true master with only like off stays true.
     */
    fun changeNotificationSettings(){
        if (!settingsLoaded) {
            getNotificationsSettings()
            return
        }
        //if all are on, put the all in yes

        if(isLike.value!! && isPost.value!! && isFollow.value!! && isComment.value!! && isMentionComment.value!! && isMentionVideo.value!!)
        {
            isPushNotification.value = true
        }
        //if all are off, put the all in no
        if(!isLike.value!! && !isPost.value!!&& !isFollow.value!! && !isComment.value!! && !isMentionComment.value!! && !isMentionVideo.value!!){
            isPushNotification.value=false

        }
        // The second lambda handles errors. A failed save reloads the server values, which undoes
        // the local change.
        launchCoroutine(
            {
                val request = NotificationsSettingsRequest(
                    all = isPushNotification.value,
                    like = isLike.value,
                    post = isPost.value,
                    follow = isFollow.value,
                    comment = isComment.value,
                    mentionVideo = isMentionVideo.value,
                    mentionComment = isMentionComment.value


                )

                val response = repo.changeNotificationSettings(request)
                // A null response is treated like a failure and also triggers a reload.
                if (response == null) getNotificationsSettings()

            },
            {_,_->
                getNotificationsSettings()
            }
        )
    }



    /**
     * A null response leaves every flag and settingsLoaded unchanged. Fields missing from a
     * response become false, and errors are ignored.
     */
    fun getNotificationsSettings(){
        launchCoroutine({
            val response = repo.getNotificationsSettings()
            response?.let {
                isPushNotification.value= response.all?: false
                isLike.value= response.like?: false
                isPost.value=response.post?: false
                isFollow.value=response.follow?: false
                isComment.value=response.comment?: false
                isMentionVideo.value=response.mentionVideo?: false
                isMentionComment.value=response.mentionComment?: false
                settingsLoaded = true
            }
        },
            {_,_->

            }
        )

    }
}
