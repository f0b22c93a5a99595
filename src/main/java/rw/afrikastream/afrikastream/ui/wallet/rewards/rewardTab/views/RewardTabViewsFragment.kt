/*
 * Views tab: shows a period button on the shared reward layout. It loads rewards with the dates
 * held in the activity-scoped select-dates view model. The button opens the select-dates screen
 * with a title and type 1. The chosen dates reach this tab only through that shared model, when
 * loadRewards next runs.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.RewardTabFragment
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.views.adapter.RewardInfoViewsAdapter
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.views.adapter.RewardInfoViewsModel
import rw.afrikastream.afrikastream.ui.wallet.selectDates.SelectDatesSharedViewModel

/**
 * Rewards earned by the views of the user's posts, for the period picked on the select-dates
 * screen (type 1) or for all time.
 */
class RewardTabViewsFragment :
    RewardTabFragment<RewardTabViewsViewModel, RewardTabViewsFragment.Events, RewardInfoViewsModel>(),
    RewardInfoViewsAdapter.RewardInfoViewsListener {

    enum class Events

    override val viewModel: RewardTabViewsViewModel by viewModels {
        InjectorUtils.provideRewardTabViewsViewModelFactory(requireContext())
    }

    /**
     * Scoped to the activity, so it outlives this fragment and carries the dates back from the
     * select-dates screen.
     */
    private val sharedViewModel: SelectDatesSharedViewModel by activityViewModels {
        InjectorUtils.provideSelectDatesSharedViewModelFactory()
    }

    override val rewardsAdapter = RewardInfoViewsAdapter().also { it.listener = this }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The button is shown and wired before super.onViewCreated, which ends by loading the
        // rewards.
        view.findViewById<MaterialButton>(R.id.btn_select_period).apply {
            visible()
            setThrottleOnClickListener {
                findNavController().navigate(NavGraphDirections.actionGlobalSelectDates(getString(R.string.tnnwallet_transaction_period), 1))
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Reads the views-specific dates each time it runs. It runs from onViewCreated, so a newly
     * chosen period applies once the view is rebuilt.
     */
    override fun loadRewards() = viewModel.getRewards(sharedViewModel.startDateViewCount, sharedViewModel.endDateViewCount)

    override fun onRewardInfoClick(item: RewardInfoViewsModel) {}
}
