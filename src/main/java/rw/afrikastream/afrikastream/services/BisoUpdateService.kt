/*
 * Pushes the user's unsent profile to the server. onCreate wires the DAO and its unsent-profile
 * LiveData, and onStartCommand observes that LiveData. Each non-null emission runs syncData, which
 * sends an UpdateUserRequest, waits for the reply and stores the row back as sent. Volatile flags
 * allow only one sync at a time and hold off new triggers while a 30-second retry is pending.
 */
package rw.afrikastream.afrikastream.services

import android.content.Intent
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.SyncState
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.models.UpdateUserRequest

@Deprecated("Not in use")
class BisoUpdateService : BaseService() {

    /**
     * Set in onCreate. syncData reads its current value rather than the value the observer
     * received, so it sends whatever row is unsent at that moment.
     */
    private lateinit var myUnsentProfileLiveData : LiveData<UserEntity?>

    private lateinit var bisoUserRepository : BisoUserRepository
    private lateinit var bisoDao: BisoDao

    @Volatile private var syncHandler: Handler? = Handler()
    /**
     * syncing is true while a request is in flight. lock is true from the moment a retry is
     * scheduled until that retry runs, and while it is set the observer ignores emissions.
     */
    @Volatile private var syncing = false
    @Volatile private var lock = false
    private val repository = Repository

    private fun syncData(){
        if (syncing) {
            lock = true
            syncHandler?.postDelayed({ syncData() }, 30000)
            return
        }
        lock = false
        syncing = true
        launchCoroutine({
            // With no unsent profile, syncing is cleared so that later triggers can run.
            val myUserEntity = myUnsentProfileLiveData.value ?: run {
                syncing = false
                return@launchCoroutine
            }

            val time = Utils.dmyToymd(myUserEntity.birthDate)
            val request = UpdateUserRequest(
                myUserEntity.fullname,
                myUserEntity.nickname,
                myUserEntity.bio,
                time,
                myUserEntity.gender,
                myUserEntity.address)

            val promotionResponseDeferred = repository.updateUserInfo(request)
            // A failure thrown here skips the write-back and goes to the error lambda below.
            promotionResponseDeferred.await()

            val syncedMyUserEntity = myUserEntity.copy(syncState = SyncState.STATE_SENT,
                lastUpdate = System.currentTimeMillis())

            bisoDao.insertUserProfileAsync(syncedMyUserEntity)

            syncing = false

        }, { _, _ ->
            syncing = false
            // On failure, the next attempt comes only from this 30-second retry, because lock
            // blocks observer triggers until it runs.
            lock = true
            syncHandler?.postDelayed({ syncData() }, 30000)
        })
    }

    override fun onCreate() {
        super.onCreate()
        bisoUserRepository = InjectorUtils.provideBisoUserRepository(this)
        bisoDao = InjectorUtils.provideBisoDao(this)
        myUnsentProfileLiveData = bisoDao.getMyUnsentUserProfileLiveData()
    }

    override fun onDestroy() {
        // Once the handler is gone, no new retry can be posted.
        syncHandler = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        myUnsentProfileLiveData.observe(this, Observer {
            if (it == null || lock) return@Observer
            syncData()
        })
        return super.onStartCommand(intent, flags, startId)
    }

}
