/*
 * Shows the reward information screen: it inflates its layout, sets the toolbar title and fills a
 * ViewPager with three child tab fragments for installs, activations and view count. The TabLayout
 * is then linked to the pager, and its tab views are stretched to equal widths. All of this runs
 * from onViewCreated, because every helper reads the fragment's view with view!!.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.architecture.BaseViewPagerAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.activations.RewardTabActivationsFragment
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.installs.RewardTabInstallsFragment
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.views.RewardTabViewsFragment

class RewardInformationFragment :
    BaseFragment<RewardInformationViewModel, RewardInformationFragment.Events>() {
    /**
     * The viewModels delegate creates the view model lazily on first access. requireContext()
     * throws if that first access happens while the fragment is detached.
     */
    override val viewModel: RewardInformationViewModel by viewModels {
        InjectorUtils.provideRewardInformationViewModelFactory(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reward_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setToolbarTitle(R.string.wallet_reward_information)
        // This must stay after onCreateView has returned the layout. initViewPager dereferences
        // view!! and would throw a NullPointerException any earlier.
        initViewPager()
    }

    private fun initViewPager() {
        // childFragmentManager nests the tab fragments in this fragment, so they are created and
        // destroyed with it rather than with the activity.
        val adapter = BaseViewPagerAdapter(childFragmentManager)
        adapter.addFragWithTitle(
            RewardTabInstallsFragment(),
            getString(R.string.wallet_reward_tab_installs)
        )
        adapter.addFragWithTitle(
            RewardTabActivationsFragment(),
            getString(R.string.wallet_reward_tab_activations)
        )
        adapter.addFragWithTitle(
            RewardTabViewsFragment(),
            getString(R.string.wallet_reward_tab_view_count)
        )
        view!!.findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        // setupWithViewPager builds the tabs from the pager's adapter and its page titles. The
        // adapter therefore has to be set on the pager first.
        view!!.findViewById<TabLayout>(R.id.tab_layout)
            .setupWithViewPager(view!!.findViewById(R.id.view_pager))
        // This must run after setupWithViewPager. Before that, tabCount is 0 and the loop changes
        // nothing.
        allotEachTabWithEqualWidth()

    }

    /**
     * The enum has no constants, so the view model has no event it can send to this fragment.
     */
    enum class Events {

    }

    // Gives every tab the same share of the tab strip's width
    private fun allotEachTabWithEqualWidth() {
        // The TabLayout's first child is taken as the strip that holds one view per tab. If it is
        // not a ViewGroup, the cast throws.
        val slidingTabStrip_ =
            ((view?.findViewById<TabLayout>(R.id.tab_layout)!!.getChildAt(0)) as ViewGroup)
        for (i in 0 until view?.findViewById<TabLayout>(R.id.tab_layout)!!.tabCount) {

            val tv: View = slidingTabStrip_.getChildAt(i)
            // Each tab view's params must be LinearLayout.LayoutParams, or this cast throws
            // ClassCastException.
            val layoutParams = tv.layoutParams as LinearLayout.LayoutParams
            // Every tab gets the same weight of 1, so with three tabs each takes a third of the
            // strip's width. Writing the params back makes the view lay out again.
            layoutParams.weight = 1.0f
            tv.layoutParams = layoutParams
        }

    }
}
