/*
 * Keeps the chat rooms list in step with the server. getChats fetches the rooms through
 * chatRepository, turns the rooms, members and users into database rows and writes them through
 * chatDao. The screen reads rooms back from the database through pagedList, which switches to a
 * new paged query each time searchLiveData changes and fills in each room's last message as pages
 * load. getMember compares against myId, so myId must be set first. pingOnline repeats a ping
 * every five seconds until cancelPingOnline cancels the stored job.
 */
package rw.afrikastream.afrikastream.ui.messages.chatsList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao
import rw.afrikastream.afrikastream.repository.database.ChatDatabase
import rw.afrikastream.afrikastream.repository.database.converters.chat.RoomConverter
import rw.afrikastream.afrikastream.repository.database.converters.chat.RoomMembersConverter
import rw.afrikastream.afrikastream.repository.database.converters.chat.UserConverter
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomMemberWithUser
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomWithMembers
import java.util.concurrent.Executor

class ChatsListViewModel(
        private val chatRepository: ChatRepository,
        private val chatDao: ChatDao,
        private val chatDatabase: ChatDatabase
) : BaseViewModel<ChatsListFragment.Events>() {

    /**
     * Stays 0 until set; getMember then returns the first member whose user id is not 0.
     */
    var myId = 0
    private var onlineJob: Job? = null
    /**
     * Room's query executor is used as the paging fetch executor, so the per-room
     * getLastMessageForRoom calls below run off the main thread.
     */
    private val databaseExecutor: Executor = chatDatabase.queryExecutor

    /**
     * Starts as "" so pagedList gives the full, unfiltered list as soon as it is observed.
     */
    val searchLiveData = MutableLiveData("")

    private val pagedChatsListConfig = PagedList
            .Config
            .Builder()
            .setEnablePlaceholders(true)
            .setPageSize(50)
            .build()

    /**
     * switchMap builds a fresh paged list for each query and drops the previous one. The map sets
     * roomEntity.lastMessage in place on each loaded room with one extra DAO query per room.
     */
    val pagedList: LiveData<PagedList<RoomWithMembers>> = Transformations.switchMap(searchLiveData) { query ->
        if (query.isNullOrBlank())
            // A null, empty or whitespace-only query such as "  " takes this full-list branch; any
            // other text goes to the filtered query.
            LivePagedListBuilder(
                    chatDao.getPagedChats().map { room ->
                        room.roomEntity.lastMessage = chatDao.getLastMessageForRoom(room.roomEntity.id)
                        room
                    },
                    pagedChatsListConfig
            ).setFetchExecutor(this.databaseExecutor).build()
        else
            LivePagedListBuilder(
                    chatDao.getPagedChats(query).map { room ->
                        room.roomEntity.lastMessage = chatDao.getLastMessageForRoom(room.roomEntity.id)
                        room
                    },
                    pagedChatsListConfig
            ).setFetchExecutor(this.databaseExecutor).build()

    }

    fun cancelPingOnline() {
        // Does nothing if pingOnline was never called.
        onlineJob?.cancel()
    }

    fun getChats() {
        showLoading()
        launchCoroutine({
            val response = chatRepository.getRooms().await()

            // On response errors it returns before any database write and hides the loading state
            // itself, because the hideLoading at the end is skipped.
            if (response.hasErrors()) {
                showToast(R.string.error)
                hideLoading()
                return@launchCoroutine
            }

            // Null when the response has no data or results; in that case the database is left
            // untouched.
            val rooms =
                    response.data()?.getRooms?.results?.map { room ->
                        RoomConverter.toDatabase(
                                chatRoomFragment = room.fragments.chatRoomFragment
                        )
                    }

            // Members whose userId or user id is 0 are dropped here. The users list below uses the
            // same filter, so stored members and users come from the same set.
            val members = response.data()?.getRooms?.results
                    ?.flatMap { room ->
                        room.fragments.chatRoomFragment.let {
                            it.members
                                    .filter { member ->
                                        member.fragments.chatRoomMemberFragment.userId != 0 &&
                                                member.fragments.chatRoomMemberFragment.tnnUser.fragments.tnnUserFragment.id != 0
                                    }
                                    .map { member ->
                                        RoomMembersConverter.toDatabase(
                                                roomId = it.id,
                                                chatRoomMemberFragment = member
                                                        .fragments
                                                        .chatRoomMemberFragment
                                        )
                                    }
                        }
                    } ?: emptyList()


            val membersIds = response.data()?.getRooms?.results
                    ?.flatMap { room ->
                        room.fragments.chatRoomFragment.let {
                            it.members.map { member ->
                                RoomMembersConverter.toDatabase(
                                        roomId = it.id,
                                        chatRoomMemberFragment = member
                                                .fragments
                                                .chatRoomMemberFragment
                                )
                            }
                        }
                    } ?: emptyList()


            // Users of all rooms, each user only once
            val users = (response.data()?.getRooms?.results
                    ?.flatMap { room ->
                        room.fragments.chatRoomFragment.let {
                            it.members
                                    .filter { member ->
                                        member.fragments.chatRoomMemberFragment.userId != 0 &&
                                                member.fragments.chatRoomMemberFragment.tnnUser.fragments.tnnUserFragment.id != 0
                                    }
                                    .map { member ->
                                        UserConverter.toDatabase(
                                                tnnUserFragment = member.fragments.chatRoomMemberFragment.tnnUser.fragments.tnnUserFragment
                                        )
                                    }
                        }
                    } ?: emptyList())
                    .distinctBy { it.id }

            // Upsert runs before deleteOldRooms and both get the same ids. A response with rooms 3
            // and 7 passes [3, 7] to both.
            if (rooms != null) {
                val roomIds = rooms.map { it.id }
                chatDao.upsertRooms(rooms, roomIds, members, users)
                chatDao.deleteOldRooms(roomIds)
            }
            hideLoading()
        }, {
            // The error path also clears loading and shows the exception's message instead of the
            // fixed error string.
            hideLoading()
            showToast(it.message)
        })
    }

    /**
     * Group rooms give null. In a one-to-one room with user ids 5 and 9 and myId 5, this returns
     * the member with id 9, or null if every member has myId.
     */
    fun getMember(room: RoomWithMembers): RoomMemberWithUser? {
        val isGroup = room.roomEntity.isGroup
        if (isGroup)
            return null

        return room.members.find { it.user.id != myId }
    }

    fun pingOnline() {
        // onlineJob holds only the latest job, so call cancelPingOnline before starting the pings
        // again. A failed ping is skipped and the pings go on.
        onlineJob = launchCoroutine({
            // isActive goes false once cancelPingOnline cancels the job, and the cancellable delay
            // ends a wait early, so the loop stops within one pass.
            while (isActive) {
                val response = try {
                    chatRepository.pingOnline().await()
                } catch (e: Exception) {
                    null
                }
                delay(5_000)
            }
        }, { })
    }

}
