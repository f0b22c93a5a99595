/*
 * Immutable row data for one reward install entry.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.installs.adapter

data class RewardInfoInstallsModel(val id:String,val phone:String,val date:Long,val amount:Long)
