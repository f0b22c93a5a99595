/*
 * Binds one contact row: its name, its number and a select/deselect button whose state comes from
 * the shared selection lists. Clicking the button toggles the contact in both selContactList and
 * selContactNoList, with at most five selected, then reports to the listener's onItemSelected. Row
 * clicks reach onItemClick through BaseViewHolder.
 */
package rw.afrikastream.afrikastream.ui.menu.share.verifiedContacts.adapter

import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.button.MaterialButton

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.extensions.toast

class VerifiedContactsViewHolder (
    parent: ViewGroup,
    var selContactList: ArrayList<Contact>,
    var selContactNoList: ArrayList<String>,
    private val listener : VerifiedContactsAdapter.UserListener
) : BaseViewHolder<Contact>(parent, R.layout.item_verified_contacts, listener::onItemClick) {

    private val tvContactName: AppCompatTextView by threadUnsafeLazy {
        itemView.findViewById<AppCompatTextView>(R.id.tv_contact_name)
    }

    private val tvContactNumber: AppCompatTextView by threadUnsafeLazy {
        itemView.findViewById<AppCompatTextView>(R.id.tv_contact_number)
    }

    private val btnShare: MaterialButton? by threadUnsafeLazy {
        itemView.findViewById<MaterialButton>(R.id.btn_share)
    }

    override fun onBind(item: Contact) {
        super.onBind(item)
        tvContactName.text = item.full_name ?: ""
        tvContactNumber.text = item.mobile_number ?: ""

        // State is read from the shared number list rather than item.selected, then written back
        // to the item, so a recycled holder shows the current selection.
        if (selContactNoList.contains(item.mobile_number)) {
            btnShare?.text = itemView.context.getString(R.string.btn_deselect)
            btnShare?.isSelected = true
            item.selected = true
        } else {
            btnShare?.text = itemView.context.getString(R.string.btn_select)
            btnShare?.isSelected = false
            item.selected = false
        }



        btnShare?.setThrottleOnClickListener {
            selectedContactCount.toString()
            if (selContactNoList.contains(item.mobile_number)) {
                btnShare?.text = itemView.context.getString(R.string.btn_select)
                btnShare?.isSelected = false
                item.selected = false
                // Walks backwards so that removing an index leaves the unvisited entries where
                // they are, and every entry with a matching number is removed; for example,
                // matches at indices 1 and 3 both go.
                for (i in selContactList.size - 1 downTo 0) {
                    try {
                        if (selContactList[i].mobile_number.equals(item.mobile_number)) {
                            selContactList.removeAt(i)
                        }
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                selContactNoList.remove(item.mobile_number)
            } else {
                // At most 5 contacts can be selected
                if (selectedContactCount < 5) {
                    btnShare?.text = itemView.context.getString(R.string.btn_deselect)
                    btnShare?.isSelected = true
                    item.selected = true
                    selContactList.add(item)
                    item.mobile_number?.let { it1 -> selContactNoList.add(it1) }
                } else {
                    itemView.context.toast("Selectionner un ou 5 de vos contacts maximum")
                }
            }
            // Runs after a deselect, after a select, and also when the cap turned the selection
            // down.
            listener.onItemSelected(item)
            selectedContactCount.toString()
        }
    }

    /**
     * Counts the listed contacts whose selected flag is set; with four selected, a fifth passes
     * the check (4 < 5), and a sixth is refused with a toast.
     */
    val selectedContactCount : Int
    get() {
        return selContactList.filter { it.selected }.size
    }

}
