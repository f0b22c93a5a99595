/*
 * Activations tab: the shared reward list with its own view model and adapter, loading rewards for
 * all time. The adapter gets this fragment as its listener, and row clicks do nothing.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.activations

import androidx.fragment.app.viewModels
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.RewardTabFragment
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.activations.adapter.RewardInfoActivationsAdapter
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.activations.adapter.RewardInfoActivationsModel

class RewardTabActivationsFragment :
    RewardTabFragment<RewardTabActivationsViewModel, RewardTabActivationsFragment.Events, RewardInfoActivationsModel>(),
    RewardInfoActivationsAdapter.RewardInfoListener {

    enum class Events

    /**
     * Scoped to this fragment, so each tab instance gets its own view model, built by the
     * injector's factory.
     */
    override val viewModel: RewardTabActivationsViewModel by viewModels {
        InjectorUtils.provideRewardTabActivationsViewModelFactory(requireContext())
    }

    override val rewardsAdapter = RewardInfoActivationsAdapter().also { it.listener = this }

    override fun onRewardInfoClick(item: RewardInfoActivationsModel) {}
}
