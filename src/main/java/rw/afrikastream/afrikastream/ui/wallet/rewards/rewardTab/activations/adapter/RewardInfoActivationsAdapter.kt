/*
 * Shows reward activation rows in a RecyclerView list adapter and sends row clicks to a
 * RewardInfoListener. DiffUtil treats rows with the same id as the same item and redraws a row
 * when any field changes. The listener must be set before the first row is created.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.activations.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class RewardInfoActivationsAdapter : BaseListAdapter<RewardInfoActivationsModel>(DIFF_CALLBACK) {

    /**
     * Assign this before the list is first shown, because each view holder captures it when it is
     * created and reading it unset throws.
     */
    lateinit var listener: RewardInfoListener

    interface RewardInfoListener {
        fun onRewardInfoClick(item: RewardInfoActivationsModel)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<RewardInfoActivationsModel> {
        // viewType is ignored, so every row uses the same holder and layout.
        return RewardInfoActivationsViewHolder(parent, listener)
    }


    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<RewardInfoActivationsModel> =
            object : DiffUtil.ItemCallback<RewardInfoActivationsModel>() {
                override fun areContentsTheSame(
                    oldItem: RewardInfoActivationsModel,
                    newItem: RewardInfoActivationsModel
                ): Boolean {
                    // Data class equality compares all five fields, so a change to any of them
                    // rebinds the row.
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: RewardInfoActivationsModel,
                    newItem: RewardInfoActivationsModel
                ): Boolean {
                    // Rows with the same id are updated in place rather than removed and
                    // reinserted.
                    return oldItem.id == newItem.id
                }
            }
    }
}
