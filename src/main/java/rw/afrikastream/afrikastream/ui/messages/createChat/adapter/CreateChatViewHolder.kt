/*
 * Binds one contact row with a Glide-loaded avatar, name, phone number and an action button whose
 * state comes from processed and is_invited. An unprocessed contact shows a loading button and
 * sends every tap to onLoadingClick. An invited contact hides the button and routes name and
 * number taps to onItemClick. Any other contact gets a selected Invite button and no other
 * handlers. Because holders are recycled, each branch sets the button and listeners again, and a
 * null contact_user_id clears the name, number and avatar handlers in every state.
 */
package rw.afrikastream.afrikastream.ui.messages.createChat.adapter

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

class CreateChatViewHolder(parent: ViewGroup, private val listener: CreateChatAdapter.CreateChatListener) :
	BaseViewHolder<ContactItem>(parent, R.layout.item_create_chat, listener::onItemClick) {

	/**
	 * Each view is found on first use and then cached for the life of the holder; tv_contact_phone
	 * is stored as tvContactNick.
	 */
	private val civAvatar: CircleImageView by threadUnsafeLazy { itemView.findViewById(R.id.civ_avatar) }
	private val tvContactName: TextView by threadUnsafeLazy { itemView.findViewById(R.id.tv_contact_name) }
	private val tvContactNick: TextView by threadUnsafeLazy { itemView.findViewById(R.id.tv_contact_phone) }
	private val btnContact: MaterialButton by threadUnsafeLazy { itemView.findViewById(R.id.btn_contact) }

	override fun onBind(item: ContactItem) {
		super.onBind(item)
		when (item) {
			is Contact -> {
				// A null photoThumb or a failed load shows the user drawable.
				GlideApp.with(civAvatar)
					.load(item.contact_user_info?.photoThumb)
					.placeholder(R.drawable.user)
					.error(R.drawable.user)
					.into(civAvatar)
				tvContactName.text = item.full_name ?: ""
				civAvatar.setThrottleOnClickListener { listener.onAvatarClick(item) }
				tvContactNick.text = item.mobile_number
				// A processed value of null counts the same as false, so a contact with no flag is
				// treated as still loading.
				if (item.processed != true) {
					btnContact.visible()
					// isSelected is set in both visible states, so a recycled row never keeps the
					// previous contact's selection.
					btnContact.isSelected = false
					btnContact.text = itemView.context.getString(R.string.loading)
					btnContact.setThrottleOnClickListener { listener.onLoadingClick(item) }
					tvContactName.setThrottleOnClickListener { listener.onLoadingClick(item) }
					tvContactNick.setThrottleOnClickListener { listener.onLoadingClick(item) }
					civAvatar.setThrottleOnClickListener { listener.onLoadingClick(item) }
				} else if (item.is_invited == true) {
					btnContact.gone()
					tvContactName.setThrottleOnClickListener { listener.onItemClick(item) }
					tvContactNick.setThrottleOnClickListener { listener.onItemClick(item) }
					civAvatar.setThrottleOnClickListener { listener.onAvatarClick(item) }
				} else {
					// Clears handlers left over from an earlier binding of this recycled holder,
					// so in this state only the Invite button reacts.
					civAvatar.setOnClickListener(null)
					tvContactName.setOnClickListener(null)
					tvContactNick.setOnClickListener(null)
					btnContact.visible()
					btnContact.isSelected = true
					btnContact.text = itemView.context.getString(R.string.invite)
					btnContact.setThrottleOnClickListener { listener.onInviteClick(item) }
				}
				// This runs after the branch and overrides it. For example, an unprocessed contact
				// with a null contact_user_id keeps only the button's onLoadingClick handler.
				if (item.contact_user_id == null) {
					tvContactName.setOnClickListener(null)
					tvContactNick.setOnClickListener(null)
					civAvatar.setOnClickListener(null)
				}
			}
		}
	}
}
