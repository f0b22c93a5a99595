/*
 * Binds a User into the trending-top-users row and shows its nickname and a round thumbnail loaded
 * through GlideApp. The lambda passed to BaseViewHolder hands the item to the listener's
 * onTrendingContactClick.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.adapter

import android.view.ViewGroup
import android.widget.TextView

import de.hdodenhof.circleimageview.CircleImageView

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.util.GlideApp

class TrendingContactsViewHolder(
    parent: ViewGroup,
    listener: TrendingContactsAdapter.TrendingContactsListener
) : BaseViewHolder<User>(parent, R.layout.biso_item_trending_top_users, {
    listener.onTrendingContactClick(it)
}) {

    // Both views are looked up in itemView through the threadUnsafeLazy delegate, not in the
    // constructor.
    private val userName: TextView by threadUnsafeLazy {
        itemView.findViewById<TextView>(R.id.user_name)
    }

    private val userPhoto: CircleImageView by threadUnsafeLazy {
        itemView.findViewById<CircleImageView>(R.id.user_photo)
    }

    // Calls super.onBind first. A missing nickname shows as an empty string, and the user drawable
    // fills the photo while it loads and if the load fails.
    override fun onBind(item: User) {
        super.onBind(item)
        userName.text = item?.tnnUser?.nickName ?: ""
        GlideApp.with(userPhoto)
            .load(item?.tnnUser?.userPhotoThumb)
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(userPhoto)
    }
}
