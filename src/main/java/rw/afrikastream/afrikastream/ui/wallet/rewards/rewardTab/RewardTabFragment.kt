/*
 * Base class for the reward tabs. When the view is created, it attaches the subclass's adapter to
 * the list, starts observing the view model's rewards, and then asks for a load through
 * loadRewards. Subclasses supply the view model and the adapter. A subclass that needs a period
 * overrides loadRewards.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter

/**
 * One tab of the reward information screen: the rewards list of its type, or a no-data text.
 */
abstract class RewardTabFragment<V : RewardTabViewModel<E, M>, E, M> : BaseFragment<V, E>() {

    /**
     * Must exist by onViewCreated. The tabs here build it as a property when the fragment is
     * constructed.
     */
    protected abstract val rewardsAdapter: BaseListAdapter<M>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_reward_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_rewards).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rewardsAdapter
        }
        // Bound to the view's lifecycle, so each new view subscribes once and observers do not
        // pile up.
        viewModel.rewardsLiveData.observe(viewLifecycleOwner) { rewards ->
            rewardsAdapter.submitList(rewards)
            if (rewards.isEmpty()) view.findViewById<TextView>(R.id.tv_no_rewards).visible()
            else view.findViewById<TextView>(R.id.tv_no_rewards).gone()
        }
        loadRewards()
    }

    protected open fun loadRewards() = viewModel.getRewards()

    override fun setLoading(show: Boolean) {
        // view is null once the view is destroyed, and a late loading signal is then ignored.
        if (show) view?.findViewById<ProgressBar>(R.id.pb_loading)?.visible()
        else view?.findViewById<ProgressBar>(R.id.pb_loading)?.gone()
    }
}
