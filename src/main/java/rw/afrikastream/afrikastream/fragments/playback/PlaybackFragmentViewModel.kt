/*
 * Holds the state behind a playback screen: favorite and like flags, paging for category content,
 * episode lists and a share link. Requests go through the repository inside launchCoroutine or
 * debounce blocks. Results reach the fragment in one of two ways: through LiveData for episodes
 * and category content, or as PlaybackFragment.Events on events(), after which the fragment reads
 * fields such as isFavorite, isVideoLiked or shortLink. Two Paper books act as local storage:
 * "dynamic_links" keeps short links keyed by content type and id, and LAST_PLAYBACK_POSITIONS_KEY
 * keeps playback positions keyed by remote id.
 */
package rw.afrikastream.afrikastream.fragments.playback

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import io.paperdb.Paper
import java.net.URLEncoder
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.fragments.PlaybackFragment
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.models.ContentCategoryResponse
import rw.afrikastream.afrikastream.models.LiveStream
import rw.afrikastream.afrikastream.models.Season
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.models.Video
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.util.Events

class PlaybackFragmentViewModel(private var repository: Repository) :
    BaseViewModel<PlaybackFragment.Events>() {


    /**
     * Runs once for each view model instance: it logs the opening and writes a flag into the
     * default Paper book.
     */
    init {
        Events.log(Events.Type.PLAYBACK_ACTIVITY_OPENED.toString())
        Paper.book().write("open_floating_view", true)
    }


    var isFavorite = false
    var isVideoLiked = false
    val episodesLiveData = MutableLiveData<ArrayList<Video>>()
    private val contentCategoryResponseLiveData = MutableLiveData<ContentCategoryResponse>()
    /**
     * Copies the response's top-level videos or live_streams into its category, so observers can
     * read either list from the category. Videos take precedence: when videos is non-null,
     * live_streams is never copied, even if present. The same response object is changed in place
     * and then returned.
     */
    val contentCategoryLiveData: LiveData<ContentCategoryResponse> =
        Transformations.map(contentCategoryResponseLiveData) { input ->
            if (input.videos != null) {
                if (input.category != null) {
                    input.category!!.videos = input.videos
                }
            } else if ((input.live_streams != null) && (input.category != null)) {
                input.category!!.live_streams = input.live_streams
            }
            return@map input
        }


    /**
     * Sent as the page number by getCategoryContent, and clearPages resets it to 1; nothing in
     * this class increments it or touches isLoading.
     */
    var currentPage = 1
    var isLoading = false
    /**
     * Stays -1 until getFavoriteStatus stores the server's id, and deleteFavorite sends it as a
     * string, so a delete issued before the status loads sends "-1".
     */
    var favoriteId: Long = -1
    var shortLink = ""

    fun addToFavorites(
        media_type: String,
        media_id: String
    ) {
        // A successful request marks the content as a favorite, while the failure block reports
        // false, so the screen stays unfavorited.
        debounce(500, {
            //noinspection WrongThread
            repository.addToFavorites(
                media_type = media_type,
                media_id = media_id
            ).await()
            favoriteEvent(true)
        }, {
            favoriteEvent(false)
        })

    }

    fun clearPages() {
        currentPage = 1
    }

    fun deleteFavorite() {
        // The flag is the inverse of success: a successful delete means the content is no longer a
        // favorite, while a rejected or failed request keeps it marked as one.
        debounce(500, {
            val response = repository.deleteFavorite(favoriteId.toString()).await()
            if (response.success) {
                favoriteEvent(false)
            } else {
                favoriteEvent(true)
            }
        }, {
            favoriteEvent(true)
        })
    }


    /**
     * The field is updated before the event fires, so an observer reading isFavorite on FAVORITE
     * sees the new value; setting value directly means LiveData requires the main thread.
     */
    fun favoriteEvent(isFavorite: Boolean) {
        this.isFavorite = isFavorite
        events().value = Event(PlaybackFragment.Events.FAVORITE)
    }


    /**
     * Shows loading first, and every path hides it again: no user, a cached link, the network
     * result or failure, and a thrown exception. When the response is unsuccessful or the link is
     * empty, loading is hidden but no SHARE event is sent. For example, type "movie" with remoteId
     * 42 uses the cache key "movie_42".
     */
    fun generateDynamicLink(content: Content) {
        events().value = Event(PlaybackFragment.Events.SHOW_SHARE_LOADING)
        if (User.get() != null) {
            try {
                val content_type = content.type
                val content_id=content.remoteId
                val user_id=User.get()!!.id

                val deep_link = "http://streaming.example?content_type=$content_type&content_id=$content_id&recipient_user_id=$user_id"
                // The inner link is encoded because it travels as a query parameter of the outer
                // link; otherwise its & characters would split the outer query.
                val encoded_url = URLEncoder.encode(deep_link, "UTF-8")

                val link =
                    "https://links.example?amv=3&apn=com.example.streamapp&link=$encoded_url"
                val short_link_key = content.type + "_" + content.remoteId

                //Attempt Reading Short Links
                val short_link: String? =
                    Paper.book("dynamic_links").read(short_link_key)

                // On a cache miss the link is shortened over the network and the result is stored;
                // on a hit it is shared at once with no request.
                if (short_link == null) {
                    launchCoroutine({
                        val response = repository.shorten_link(link).await()
                        events().value = Event(PlaybackFragment.Events.HIDE_SHARE_LOADING)
                        if (response.success) {
                            val share_link = response.short_link
                            // A null or empty link is not cached, so the next share attempt asks
                            // the service again.
                            if (!TextUtils.isEmpty(share_link)) {
                                Paper.book("dynamic_links")
                                    .write(short_link_key, share_link) //Save new Short Link
                                shareLink(
                                    share_link!!
                                )
                            }
                        }
                    }, {

                        events().value = Event(PlaybackFragment.Events.HIDE_SHARE_LOADING)
                    })
                } else {
                    events().value = Event(PlaybackFragment.Events.HIDE_SHARE_LOADING)
                    shareLink(
                        short_link
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                events().value = Event(PlaybackFragment.Events.HIDE_SHARE_LOADING)
            }

        } else {
            events().value = Event(PlaybackFragment.Events.HIDE_SHARE_LOADING)

        }
    }

    fun getCategoryContent(category_code: String) {
        launchCoroutine({
            val contentCategoryResponse =
                repository.getCategoryContent(category_code, currentPage).await()
            // Only a non-null response is posted, and postValue allows the block to deliver it
            // from a background thread.
            if (contentCategoryResponse != null) {
                contentCategoryResponseLiveData.postValue(contentCategoryResponse)
            }
        }, {
            events().postValue(Event(PlaybackFragment.Events.ON_REQUEST_FAIL));
            showToast(it.message)
        })
    }


    fun getContentToPlay(
        content: Content,
        arguments: Bundle?
    ): Content {
        // Both branches behave the same: a CURRENT_CONTENT_KEY entry in the arguments wins over
        // content, whether or not content is a Season.
        return if (content is Season) {
            if (arguments != null && arguments.containsKey(PlaybackFragment.CURRENT_CONTENT_KEY)) {
                arguments.getSerializable(PlaybackFragment.CURRENT_CONTENT_KEY) as Content
            } else {
                content
            }
        } else {
            if (arguments != null && arguments.containsKey(PlaybackFragment.CURRENT_CONTENT_KEY)) {
                arguments.getSerializable(PlaybackFragment.CURRENT_CONTENT_KEY) as Content
            } else {
                content
            }

        }
    }

    /**
     * Matching is by remoteId. Because forEach does not stop early, the last match sets index, but
     * indexOf then gives the first element equal to that item. With remote ids [5, 7, 9] and a
     * content id of 7, the result is 1; with no match or an empty list, it is -1.
     */
    fun getCurrentlyPlayingPosition(
        content: Content,
        contents: ArrayList<Content>
    ): Int {
        var index = -1
        contents.forEach { item ->
            if (item.remoteId == content.remoteId) {
                index = contents.indexOf(item)
            }
        }
        return index
    }

    fun getEpisodes(seasonId: Int) {
        launchCoroutine({
            val episodesResponse = repository.getEpisodes(seasonId).await()
            // A null or empty episode list counts as a failure: it shows a toast and sends the
            // same ON_REQUEST_FAIL as a network error.
            if (episodesResponse.episodes != null && !episodesResponse.episodes!!.isEmpty())
                episodesLiveData.postValue(episodesResponse.episodes)
            else {
                showToast(R.string.error)
                events().postValue(Event(PlaybackFragment.Events.ON_REQUEST_FAIL));
            }
        }, {
            events().postValue(Event(PlaybackFragment.Events.ON_REQUEST_FAIL));
            showToast(it.message)
        })
    }

    fun getFavoriteStatus(
        content_type: String,
        content_id: String
    ) {
        launchCoroutine({
            val favoriteResponse = repository.getFavoriteStatus(content_type, content_id).await()
            this@PlaybackFragmentViewModel.favoriteId = favoriteResponse.favorite_id
            // Any is_favorite above 0 counts as a favorite; the empty failure block leaves
            // favoriteId and isFavorite unchanged.
            isFavorite = favoriteResponse.is_favorite!! > 0
            favoriteEvent(isFavorite)
        }, {

        })
    }

    fun getLikeStatus(
        content_type: String,
        content_id: String
    ) {

        launchCoroutine({
            val likeResponse = repository.getLikeStatus(content_type, content_id).await()
            // Any is_liked above 0 counts as liked; on failure, isVideoLiked keeps its previous
            // value and no event is sent.
            isVideoLiked = likeResponse.is_liked!! > 0
            events().value = Event(PlaybackFragment.Events.LIKED)
        }, {

        })

    }

    fun increaseViewsCount(id: String) {
        launchCoroutine({
            // The response is not used; the call is made only for its effect on the server.
            val response = repository.increaseViewsCount(id).await()
        }, {

        })
    }

    fun saveLastVideoPosition(
        mCurrentContent: Content,
        mMainContent: Content?,
        currentPosition: Long
    ): Int {
        var season_id = 0
        // Live streams never get a saved position and always return 0. For other content, the
        // returned id is non-zero only when the main content is a Season, for example 0 for a
        // standalone movie.
        if (mCurrentContent !is LiveStream) {
            Paper.book(PlaybackFragment.LAST_PLAYBACK_POSITIONS_KEY)
                .write(mCurrentContent.remoteId.toString(), currentPosition)
            if (mMainContent != null && mMainContent is Season) {
                season_id = mMainContent.id
            }
        }
        return season_id
    }

    fun sendSMSNotification(
        percentageConsumed: String,
        timeConsumed: String,
        timeLeft: String
    ) {

        // The response is discarded and the empty failure block ignores errors.
        launchCoroutine({
            val smsResponse =
                repository.usage_notification(percentageConsumed, timeConsumed, timeLeft).await()
        }, {

        })

    }

    fun setLikeUnlikeVideo(media_type: String, media_id: Int) {
        debounce(500, {
            val videoResponse = repository.setLikeUnLikeVideoSms(media_type, media_id).await()
            // The liked state comes from the server's like field (above 0 means liked) rather than
            // being flipped locally.
            isVideoLiked = videoResponse.like!! > 0
            events().setValue(Event(PlaybackFragment.Events.LIKED))
        }, {
            //Nothing to do
        })
    }

    fun shareLink(link: String) {
        // The link is stored before SHARE fires, so the fragment reads shortLink when handling the
        // event.
        shortLink = link
        events().value = Event(PlaybackFragment.Events.SHARE)
    }

}
