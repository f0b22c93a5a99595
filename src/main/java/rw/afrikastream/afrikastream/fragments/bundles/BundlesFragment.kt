package rw.afrikastream.afrikastream.fragments.bundles

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.architecture.BaseViewPagerAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.fragments.bundles.data_included.DataIncludedBundlesFragment
import rw.afrikastream.afrikastream.fragments.bundles.non_data_included.NonDataIncludedBundlesFragment
import rw.afrikastream.afrikastream.models.PaymentPlan

/**
 * The bundles page: the data-included (3G) and the 4G plans in two tabs. Each tab runs the
 * purchase flow itself and reports to [mListener], the host activity.
 */
class BundlesFragment : BaseFragment<BundlesFragmentViewModel, BundlesFragment.Events>() {

    enum class Events

    interface OnActionsListener {
        fun userAuthentication()
        fun onPurchasing()
        fun onBundlesClose()
        fun onBundlePurchased()
        fun showTokenValidityAlert(context: Context)
    }

    override val viewModel: BundlesFragmentViewModel by viewModels {
        InjectorUtils.provideBundlesFragmentViewModelFactory(requireContext())
    }

    var mListener: OnActionsListener? = null

    /**
     * The plan the page was opened with (a promotion's free plan), if any. The first tab to show
     * starts its purchase, and it is then cleared so that the other tab does not offer it again.
     */
    var selectedPlan: PaymentPlan? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = context as? OnActionsListener
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedPlan = arguments?.let { BundlesFragmentArgs.fromBundle(it).paymentPlan }
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                selectedPlan = null
            }
        }, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_bundles_tabs, container, false)

    /**
     * BaseFragment.onViewCreated is not called: it sends a user without a token to this very page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setToolbarTitle(R.string.bundles)
        val adapter = BaseViewPagerAdapter(childFragmentManager)
        adapter.addFragWithTitle(DataIncludedBundlesFragment(), getString(R.string.bundles_tab_data_included))
        adapter.addFragWithTitle(NonDataIncludedBundlesFragment(), getString(R.string.bundles_tab_non_data_included))
        val viewPager = view.findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = adapter
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(viewPager)
    }
}
