/*
 * Exposes one chat room with its members, read through chatDao, and runs a cancellable loop that
 * keeps calling chatRepository.pingOnline until it is stopped.
 */
package rw.afrikastream.afrikastream.ui.messages.participants

import android.util.Log
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomWithMembers

class ParticipantsRoomViewModel(
        val roomId: Int,
        val isGroup: Boolean,
        private val chatDao: ChatDao,
        private val chatRepository: ChatRepository
) : BaseViewModel<ParticipantsRoomFragment.Events>() {

    /**
     * Obtained once, at construction, for the roomId given to the constructor; roomId is a val and
     * cannot change afterwards.
     */
    val roomLiveData: LiveData<RoomWithMembers> = chatDao.getRoom(roomId)

    /**
     * Holds only the job started by the latest pingOnline call, and that is the only job
     * cancelPingOnline cancels.
     */
    private var onlineJob: Job? = null

    fun cancelPingOnline() {
        onlineJob?.cancel()
    }

    // Pings the server every 5 seconds while the view model is active.
    fun pingOnline() {
        onlineJob = launchCoroutine({
            while (isActive) {
                try {
                    chatRepository.pingOnline().await()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.w("ParticipantsRoomVM", "Online ping failed", e)
                }
                // The wait follows every attempt, failed or not, so the time between pings is the
                // ping's own duration plus 5000 ms.
                delay(1000 * 5)
            }
        }, { })
    }

}
