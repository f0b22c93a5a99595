/*
 * Binds one activation row from item_reward_activations_table and shows phone, date, activation
 * count and reward amount. It passes the listener's onRewardInfoClick to the base holder. Its four
 * text views are looked up lazily on first use.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.activations.adapter

import android.view.ViewGroup
import android.widget.TextView

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils

class RewardInfoActivationsViewHolder(
    parent: ViewGroup,
    listener: RewardInfoActivationsAdapter.RewardInfoListener
) : BaseViewHolder<RewardInfoActivationsModel>(
    parent, R.layout.item_reward_activations_table, listener::onRewardInfoClick
) {

    /**
     * Each lookup runs once, on first access during onBind, and the same view is reused on later
     * rebinds.
     */
    private val tvPhone by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_phone) }
    private val tvDate by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_date) }

    private val tvActivations by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_bundle_activated) }
    private val tvAmount by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_amount_rewarded) }

    override fun onBind(item: RewardInfoActivationsModel) {
        super.onBind(item)
        tvPhone.text = item.phone
        // The Long timestamp is turned into day-month-year text by DateUtils.
        tvDate.text = DateUtils.convertTimeStampToDDMMYYYY(item.date)
        tvActivations.text = item.activations.toString()
        // Both numbers are shown unformatted, so an amount of 1500 displays as "1500".
        tvAmount.text = item.amount.toString()
    }
}
