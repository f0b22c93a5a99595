/*
 * Tells DiffUtil how two snapshots of kids catalog rows differ, matching rows by name and
 * comparing their contents with equals.
 */
package rw.afrikastream.afrikastream.adapters

import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.models.KidsCatalogRow

class KidsCatalogDiffCallback(
    private val oldList: ArrayList<KidsCatalogRow>,
    private val newList: ArrayList<KidsCatalogRow>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows sharing a name count as the same row, so renaming one shows as a removal plus an
        // insertion.
        return oldList[oldItemPosition].name == newList[newItemPosition].name
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return newList[newPosition] == oldList[oldPosition]
    }

    override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
        // The base call returns null, so a changed row is rebound in full with no partial payload.
        return super.getChangePayload(oldPosition, newPosition)
    }
}
