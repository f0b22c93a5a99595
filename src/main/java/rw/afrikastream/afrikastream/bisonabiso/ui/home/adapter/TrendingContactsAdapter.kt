/*
 * Shows users as TrendingContactsViewHolder rows and passes a tapped user to the listener given at
 * construction.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

/**
 * The strip of top users above the feed.
 */
class TrendingContactsAdapter(private val listener: TrendingContactsListener) : BaseListAdapter<User>(DIFF_CALLBACK) {

    interface TrendingContactsListener {
        fun onTrendingContactClick(user: User)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<User> =
        TrendingContactsViewHolder(parent, listener)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<User>() {
            // Rows match by userId; any other change to a user, compared with ==, rebinds the
            // whole row, since no payload is given.
            override fun areItemsTheSame(oldItem: User, newItem: User) = oldItem.userId == newItem.userId

            override fun areContentsTheSame(oldItem: User, newItem: User) = oldItem == newItem
        }
    }
}
