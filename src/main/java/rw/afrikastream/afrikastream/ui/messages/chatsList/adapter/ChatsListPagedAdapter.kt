/*
 * Shows chat rooms as a paged list of ChatsListViewHolder rows, each identified by its room id.
 * Each holder takes the listener and the current user's id when it is built and keeps both values.
 * So setListener and setMyId must run before the first row is created.
 */
package rw.afrikastream.afrikastream.ui.messages.chatsList.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BasePagedListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomWithMembers

class ChatsListPagedAdapter : BasePagedListAdapter<RoomWithMembers>(DIFF_CALLBACK) {

    private lateinit var listener: ChatsListListener
    /**
     * Stays 0 until setMyId is called. Holders built earlier keep the value that was current when
     * they were made.
     */
    private var myId = 0

    fun setListener(listener: ChatsListListener) {
        this.listener = listener
    }

    fun setMyId(myId: Int) {
        this.myId = myId
    }

    /**
     * Position of the room among the loaded rows, or -1 when it is not loaded.
     */
    fun getRoomIndex(roomId: Int): Int = currentList?.indexOfFirst { it?.roomEntity?.id == roomId } ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RoomWithMembers> =
        ChatsListViewHolder(parent, listener, myId)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RoomWithMembers>() {
            override fun areItemsTheSame(oldItem: RoomWithMembers, newItem: RoomWithMembers): Boolean =
                oldItem.roomEntity.id == newItem.roomEntity.id

            // Uses whole-object equality, so a row rebinds whenever RoomWithMembers.equals reports
            // a difference.
            override fun areContentsTheSame(oldItem: RoomWithMembers, newItem: RoomWithMembers): Boolean =
                oldItem == newItem
        }
    }

    interface ChatsListListener {
        fun onAvatarClick(contact: RoomWithMembers)
        fun onItemClick(contact: RoomWithMembers)
    }
}
