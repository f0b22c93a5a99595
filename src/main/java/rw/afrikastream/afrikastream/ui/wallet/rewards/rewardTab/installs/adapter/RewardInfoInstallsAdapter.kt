/*
 * Supplies the list adapter for reward install rows: each row gets a RewardInfoInstallsViewHolder
 * wired to one shared listener, and list updates are compared by id for identity and by full
 * equality for content.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.installs.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class RewardInfoInstallsAdapter : BaseListAdapter<RewardInfoInstallsModel>(DIFF_CALLBACK) {

    /**
     * Must be assigned before the first row is created, since onCreateViewHolder reads it and a
     * lateinit property throws if it is read unset.
     */
    lateinit var listener: RewardInfoListener

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<RewardInfoInstallsModel> {
        return RewardInfoInstallsViewHolder(parent, listener)
    }

    companion object {
        /**
         * Two rows with the same id but a different phone, date or amount count as the same item
         * whose contents changed.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<RewardInfoInstallsModel> =
            object : DiffUtil.ItemCallback<RewardInfoInstallsModel>() {
                override fun areContentsTheSame(
                    oldItem: RewardInfoInstallsModel,
                    newItem: RewardInfoInstallsModel
                ): Boolean = oldItem == newItem

                override fun areItemsTheSame(
                    oldItem: RewardInfoInstallsModel,
                    newItem: RewardInfoInstallsModel
                ): Boolean = oldItem.id == newItem.id
            }
    }

    interface RewardInfoListener {
        fun onRewardInfoClick(item: RewardInfoInstallsModel)
    }
}
