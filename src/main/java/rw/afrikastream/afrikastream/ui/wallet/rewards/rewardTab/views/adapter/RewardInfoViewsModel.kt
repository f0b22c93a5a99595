package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.views.adapter

/**
 * One post's view rewards: post is its image url, date is in epoch milliseconds.
 */
data class RewardInfoViewsModel(
    val id: String,
    val date: Long,
    val post: String?,
    val views: Int,
    val currency: String,
    val totalRevenue: Long
)
