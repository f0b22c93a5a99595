/*
 * Shows view-reward rows: each holder gets the shared listener, and the diff callback matches rows
 * by id and rebinds a row when any field of its data class differs.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.views.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class RewardInfoViewsAdapter : BaseListAdapter<RewardInfoViewsModel>(DIFF_CALLBACK) {

    /**
     * Must be set before the list first creates holders; reading it unset throws.
     */
    lateinit var listener: RewardInfoViewsListener

    interface RewardInfoViewsListener {
        fun onRewardInfoClick(item: RewardInfoViewsModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RewardInfoViewsModel> =
        RewardInfoViewsViewHolder(parent, listener)

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<RewardInfoViewsModel> = object : DiffUtil.ItemCallback<RewardInfoViewsModel>() {
            // Ids come from the video id, so the same video keeps its row across updates.
            override fun areItemsTheSame(oldItem: RewardInfoViewsModel, newItem: RewardInfoViewsModel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: RewardInfoViewsModel, newItem: RewardInfoViewsModel) = oldItem == newItem
        }
    }
}
