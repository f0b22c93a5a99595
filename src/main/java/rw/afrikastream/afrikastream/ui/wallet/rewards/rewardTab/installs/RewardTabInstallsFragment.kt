/*
 * Installs tab: the shared reward list with the installs view model and adapter, loading rewards
 * for all time. The fragment is the adapter's listener, and it ignores row clicks.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.installs

import androidx.fragment.app.viewModels
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.RewardTabFragment
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.installs.adapter.RewardInfoInstallsAdapter
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.installs.adapter.RewardInfoInstallsModel

class RewardTabInstallsFragment :
    RewardTabFragment<RewardTabInstallsViewModel, RewardTabInstallsFragment.Events, RewardInfoInstallsModel>(),
    RewardInfoInstallsAdapter.RewardInfoListener {

    enum class Events

    /**
     * Lives as long as this fragment, so each installs tab has its own instance from the
     * injector's factory.
     */
    override val viewModel: RewardTabInstallsViewModel by viewModels {
        InjectorUtils.provideRewardTabInstallsViewModelFactory(requireContext())
    }

    override val rewardsAdapter = RewardInfoInstallsAdapter().also { it.listener = this }

    override fun onRewardInfoClick(item: RewardInfoInstallsModel) {}
}
