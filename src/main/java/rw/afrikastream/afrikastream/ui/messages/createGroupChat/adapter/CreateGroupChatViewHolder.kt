/*
 * Binds one contact row in the group-chat creation list, showing avatar, name and phone number and
 * sending taps to the CreateChatListener callbacks. Each view is looked up once per holder and
 * reused across binds. Each bind picks one of three states from the contact's processed and
 * is_invited flags and sets button visibility and click handlers for that state. It then strips
 * the row's tap handlers when the contact has no user id, and finally syncs the selection check
 * from the model.
 */
package rw.afrikastream.afrikastream.ui.messages.createGroupChat.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactItem
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.util.GlideApp
import rw.afrikastream.afrikastream.views.CheckableImageView

class CreateGroupChatViewHolder(
    parent: ViewGroup,
    private val listener: CreateGroupChatAdapter.CreateChatListener
) : BaseViewHolder<ContactItem>(parent, R.layout.item_group_chat, listener::onItemClick) {

    private val civAvatar by threadUnsafeLazy {
        itemView.findViewById<CircleImageView>(R.id.civ_avatar)
    }

    private val tvContactName by threadUnsafeLazy {
        itemView.findViewById<TextView>(R.id.tv_contact_name)
    }

    private val tvContactNick by threadUnsafeLazy {
        itemView.findViewById<TextView>(R.id.tv_contact_nick)
    }

    private val btnContact by threadUnsafeLazy {
        itemView.findViewById<MaterialButton>(R.id.btn_contact)
    }

    private val ivSelectUser by threadUnsafeLazy {
        itemView.findViewById<CheckableImageView>(R.id.iv_select_user)
    }

    /**
     * Items that are not a Contact get only the base binding, so none of this holder's views
     * change.
     */
    override fun onBind(item: ContactItem) {
        super.onBind(item)
        (item as? Contact)?.let {
            GlideApp.with(civAvatar)
                .load(it.contact_user_info?.photoThumb)
                .placeholder(R.drawable.user)
                .error(R.drawable.user)
                .into(civAvatar)

            // A null name becomes an empty string, so a recycled row never keeps the previous
            // contact's name.
            tvContactName.text = it.full_name ?: ""
            // This is the default avatar tap. The unprocessed branch replaces it with
            // onLoadingClick, and the invite branch clears it.
            civAvatar.setThrottleOnClickListener { listener.onAvatarClick(item) }

            tvContactNick.text = it.mobile_number

            when {
                // Both null and false reach this branch because the check is != true. For example,
                // processed = null shows the loading button even when is_invited is true.
                it.processed != true -> {
                    btnContact.visible()
                    ivSelectUser.gone()
                    btnContact.isSelected = false
                    btnContact.text = itemView.context.getString(R.string.loading)
                    btnContact.setThrottleOnClickListener { listener.onLoadingClick(item) }
                    tvContactName.setThrottleOnClickListener { listener.onLoadingClick(item) }
                    tvContactNick.setThrottleOnClickListener { listener.onLoadingClick(item) }
                    civAvatar.setThrottleOnClickListener { listener.onLoadingClick(item) }
                }

                // This branch is reached only when processed is true. Invited contacts hide the
                // button and can instead be picked through the check image.
                it.is_invited == true -> {
                    btnContact.gone()
                    ivSelectUser.visible()
                    tvContactName.setThrottleOnClickListener { listener.onItemClick(item) }
                    tvContactNick.setThrottleOnClickListener { listener.onItemClick(item) }
                    civAvatar.setThrottleOnClickListener { listener.onAvatarClick(item) }
                }

                else -> {
                    // Processed but not invited: only the invite button responds, and taps on the
                    // avatar, name or nick do nothing.
                    ivSelectUser.gone()
                    civAvatar.setOnClickListener(null)
                    tvContactName.setOnClickListener(null)
                    tvContactNick.setOnClickListener(null)
                    btnContact.visible()
                    btnContact.isSelected = true
                    btnContact.text = itemView.context.getString(R.string.invite)
                    btnContact.setThrottleOnClickListener { listener.onInviteClick(item) }
                }
            }

            // This runs after the when, so a missing user id overrides any branch's row taps and
            // select control. Button listeners set by the branch still stay.
            if (it.contact_user_id == null) {
                tvContactName.setOnClickListener(null)
                tvContactNick.setOnClickListener(null)
                civAvatar.setOnClickListener(null)
                ivSelectUser.gone()
            }

            // The checked state is read from the model on every bind, so a recycled row shows the
            // current contact's selection.
            ivSelectUser.isChecked = it.selected
            // The listener passes the image's isChecked value, read at click time, along with the
            // contact.
            ivSelectUser.setOnClickListener {
                (it as? CheckableImageView)?.isChecked?.let { isChecked ->
                    listener.onSelectClick(item, isChecked)
                }
            }
        }
    }
}
