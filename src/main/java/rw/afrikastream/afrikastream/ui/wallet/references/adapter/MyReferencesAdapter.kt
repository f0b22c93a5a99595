/*
 * Shows a list of Invitation rows, where DIFF_CALLBACK decides which rows changed and
 * onCreateViewHolder builds each row as a MyReferencesViewHolder wired to listener. The listener
 * must be assigned before the first row is created, since onCreateViewHolder reads this lateinit
 * field.
 */
package rw.afrikastream.afrikastream.ui.wallet.references.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.Invitation
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class MyReferencesAdapter : BaseListAdapter<Invitation>(DIFF_CALLBACK) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var listener: MyReferencesListener

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Invitation> = object : DiffUtil.ItemCallback<Invitation>() {
            override fun areItemsTheSame(oldItem: Invitation, newItem: Invitation): Boolean {
                // Rows with the same id count as the same item, so a change to other fields
                // rebinds the row instead of removing and inserting it.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Invitation, newItem: Invitation): Boolean {
                // Relies on Invitation's equals to detect changed content.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Invitation> {
        return MyReferencesViewHolder(parent, listener)
    }

    interface MyReferencesListener {
        fun onMyReferencesClick(item: Invitation)
        fun onRappelClick(item: Invitation)
    }
}
