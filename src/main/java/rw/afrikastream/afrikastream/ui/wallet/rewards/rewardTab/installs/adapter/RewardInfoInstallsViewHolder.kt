/*
 * Inflates the item_reward_installs_table layout and fills its phone, date and amount cells from a
 * RewardInfoInstallsModel. The listener's onRewardInfoClick is handed to BaseViewHolder as its
 * click callback. Each cell's view is looked up once, on first access, and then reused for every
 * later bind.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.installs.adapter

import android.view.ViewGroup
import android.widget.TextView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils

class RewardInfoInstallsViewHolder(
    parent: ViewGroup,
    listener: RewardInfoInstallsAdapter.RewardInfoListener
) : BaseViewHolder<RewardInfoInstallsModel>(
    parent,
    R.layout.item_reward_installs_table,
    listener::onRewardInfoClick
) {

    private val tvPhone: TextView by threadUnsafeLazy { itemView.findViewById(R.id.tv_phone) }
    private val tvDate: TextView by threadUnsafeLazy { itemView.findViewById(R.id.tv_date) }
    private val tvAmount: TextView by threadUnsafeLazy { itemView.findViewById(R.id.tv_amount_rewarded) }

    override fun onBind(item: RewardInfoInstallsModel) {
        super.onBind(item)

        tvPhone.text = item.phone
        // The date is passed as a Long timestamp to DateUtils for formatting.
        tvDate.text = DateUtils.convertTimeStampToDDMMYYYY(item.date)
        // The amount is shown as the plain Long value, so 1500 appears as "1500".
        tvAmount.text = item.amount.toString()
    }
}
