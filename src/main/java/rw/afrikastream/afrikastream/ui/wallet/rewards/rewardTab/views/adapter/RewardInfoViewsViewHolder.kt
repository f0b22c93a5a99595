/*
 * Shows one row of the reward views table, built from a RewardInfoViewsModel on each bind: a date,
 * a post image, a view count and a revenue text with its currency. The base holder receives the
 * listener's onRewardInfoClick as a function reference.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.views.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils
import rw.afrikastream.afrikastream.util.GlideApp

class RewardInfoViewsViewHolder(
    parent: ViewGroup,
    listener: RewardInfoViewsAdapter.RewardInfoViewsListener
) : BaseViewHolder<RewardInfoViewsModel>(
    parent, R.layout.item_reward_views_table,
    listener::onRewardInfoClick
) {

    /**
     * Each view is found by id in itemView inside the threadUnsafeLazy delegate, not in the
     * constructor.
     */
    private val tvDate by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_date) }
    private val ivPost by threadUnsafeLazy { itemView.findViewById<ImageView>(R.id.iv_post) }
    private val tvViews by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_views) }
    private val tvTotalRevenue by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_total_revenue) }


    override fun onBind(item: RewardInfoViewsModel) {
        super.onBind(item)

        tvDate.text = DateUtils.convertTimeStampToDDMMYYYY(item.date)
        // Glide loads item.post into ivPost with center cropping.
        GlideApp.with(ivPost)
            .load(item.post)
            .centerCrop()
            .into(ivPost)
        tvViews.text = item.views.toString()
        // Revenue and currency are joined by one space, so a totalRevenue of 12.5 with currency
        // "ABC" reads "12.5 ABC".
        tvTotalRevenue.text = item.totalRevenue.toString() + " " + item.currency


    }
}
