/*
 * Binds one Contact row: the avatar thumbnail, name, phone, and an action button whose label and
 * click target depend on the contact's processed, is_invited and is_followed flags. Each view is
 * found in itemView by id. Because a holder can be rebound to another contact, every bind sets the
 * button's selection, text and click handler again. Every path also either sets or clears the name
 * and avatar handlers.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactItem
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.util.GlideApp

class MyContactsViewHolder(
    parent: ViewGroup,
    private val listener: MyContactsAdapter.MyContactsInvitedListener
) :  BaseViewHolder<ContactItem>(parent, R.layout.biso_item_mycontacts, listener::onItemClick) {

    private val civAvatar: CircleImageView  by threadUnsafeLazy {itemView.findViewById<CircleImageView>(
        R.id.civ_avatar)}
    private val tvContactName: TextView by threadUnsafeLazy {itemView.findViewById<TextView>(
        R.id.tv_contact_name)}
    private val tvContactPhone: TextView by threadUnsafeLazy {itemView.findViewById<TextView>(
        R.id.tv_contact_phone)}
    private val btnContact: MaterialButton by threadUnsafeLazy {itemView.findViewById<MaterialButton>(
        R.id.btn_contact)}





    /**
     * Items that are not a Contact fail the safe cast, so only the base binding runs for them.
     * Failed avatar loads show R.drawable.user.
     */
    override fun onBind(item: ContactItem) {
        super.onBind(item)


        (item as? Contact)?.let{  contact ->

            GlideApp.with(civAvatar)
                .load(contact.contact_user_info?.photoThumb)
                .error(R.drawable.user)
                .into(civAvatar)

            tvContactName.text = contact.full_name

            tvContactPhone.text = contact.mobile_number

            // processed is nullable, and null counts as not processed. Example: processed=null
            // shows the loading text, and the button, name and avatar all call onAvatarClick.
            if(contact.processed != true ){
                btnContact.isSelected = false
                btnContact.text = itemView.context.getString(R.string.loading)
                btnContact.setThrottleOnClickListener { listener.onAvatarClick(contact) }
                tvContactName.setThrottleOnClickListener { listener.onAvatarClick(contact) }
                civAvatar.setThrottleOnClickListener { listener.onAvatarClick(contact) }
            }else{
                // Example: processed=true, is_invited=true and is_followed=false give a selected
                // Follow button that calls onFollowClick. is_followed=true gives an unselected
                // Unfollow button. is_invited false or null gives a selected Invite button.
                if(contact.is_invited == true){
                    if(contact.is_followed){
                        btnContact.isSelected = false
                        btnContact.text = itemView.context.getString(R.string.unfollow)
                        btnContact.setThrottleOnClickListener { listener.onUnFollowClick(contact) }
                    }else{
                        btnContact.isSelected = true
                        btnContact.text = itemView.context.getString(R.string.follow)
                        btnContact.setThrottleOnClickListener { listener.onFollowClick(contact) }
                    }
                }else{
                    btnContact.isSelected = true
                    btnContact.text = itemView.context.getString(R.string.invite)
                    btnContact.setThrottleOnClickListener { listener.onInviteClick(contact) }
                }
            }
            // A non-null contact_user_id enables name and avatar clicks. Without one, a processed
            // row clears them so a reused holder keeps no handler from an earlier contact.
            // Unprocessed rows keep the handlers set above.
            if(contact.contact_user_id !=null) {
                tvContactName.setThrottleOnClickListener { listener.onAvatarClick(contact) }
                civAvatar.setThrottleOnClickListener { listener.onAvatarClick(contact) }
            } else if(contact.processed == true) {
                tvContactName.setOnClickListener(null)
                civAvatar.setOnClickListener(null)
            }



        }
    }
}
