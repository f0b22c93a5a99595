/*
 * Holds one activation row, where id identifies it for list diffing.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.activations.adapter

data class RewardInfoActivationsModel(
    val id: String,
    val phone: String,
    val date: Long,
    val activations: Int,
    val amount: Long
)
