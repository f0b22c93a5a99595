/*
 * Shows the ICC categories as a two-column grid and passes taps on them to the host activity. The
 * host must implement OnIccListener, and the listener and activity are kept from onAttach until
 * onDetach. onViewCreated sets the toolbar title read in onCreate, asks the view model to load,
 * sets up the grid and then observes the categories LiveData.
 */
package rw.afrikastream.afrikastream.fragments.icc

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import rw.afrikastream.afrikastream.BaseActivity
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.ContentCategoryAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.gone
import rw.afrikastream.afrikastream.extensions.visible
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.Season

class IccFragment : BaseFragment<IccFragmentViewModel, IccFragment.Events>(),
    ContentCategoryAdapter.onClickListener {

    /**
     * viewModels is lazy, so the factory only runs on first access, and requireContext needs the
     * fragment to be attached by then.
     */
    override val viewModel: IccFragmentViewModel by viewModels {
        InjectorUtils.provideIccFragmentViewModelFactory(requireContext())
    }
    /**
     * Activity hosting this fragment
     */
    var attachedActivity: Activity? = null
    /**
     * Listener to send interaction events to
     */
    var mListener: OnIccListener? = null
    var mContentCategoriesAdapter: ContentCategoryAdapter? = null
    private var title: String = ""

    /**
     * The cast is unchecked, so an activity that does not implement OnIccListener throws
     * ClassCastException here.
     */
    fun setListener(activity: Activity?) {
        mListener = activity as OnIccListener?
    }

    private fun bindUI() {
        val categoriesListing = requireView().findViewById<RecyclerView>(R.id.categories_listing)
        if (categoriesListing != null) {
            categoriesListing.apply {
                setHasFixedSize(true)
                val mLayoutManager = GridLayoutManager(attachedActivity, 2)
                layoutManager = mLayoutManager
            }
        }
    }

    private fun downloadCategories() {
        viewModel.getIccCategories()
    }

    private fun setupLiveData() {
        // The observer is tied to viewLifecycleOwner, so it stops at onDestroyView. A null or
        // empty list leaves the current adapter and visibility as they are.
        viewModel.iccCategoriesLiveData.observe(viewLifecycleOwner, Observer { categories ->
            categories?.let {
                if (it.isNotEmpty()) {
                    // Each non-empty emission replaces the adapter with a new one, and this
                    // fragment receives its clicks.
                    mContentCategoriesAdapter =
                        ContentCategoryAdapter(attachedActivity, it, this@IccFragment)
                    mContentCategoriesAdapter?.setLayoutId(R.layout.icc_category)
                    requireView().findViewById<RecyclerView>(R.id.categories_listing).adapter = mContentCategoriesAdapter
                    requireView().findViewById<RecyclerView>(R.id.categories_listing)?.visible()
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedActivity = getActivity()
        // If the host does not implement OnIccListener, attaching fails with RuntimeException.
        if (context is OnIccListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnIccActionsListener")
        }
    }

    /**
     * Category item click event
     *
     * @param cat ContentCategory instance clicked
     */
    override fun onCategoryClick(cat: ContentCategory) {
        // Taps that arrive after the fragment has left its activity are ignored.
        if (getActivity() == null) {
            return
        }
        if (cat.isAvailable) {
            // The checks run in order: video, then live stream, then season. A video category with
            // no videos falls through to the later checks, and if none match nothing is sent.
            if (cat.isOfVideoType && cat.videos.size > 0) {
                mListener?.onIccCategoryClick(cat, cat.videos[0])
            } else if (cat.isOfLiveStreamType && cat.live_streams.size > 0) {
                mListener?.onIccCategoryClick(cat, cat.live_streams[0])
            } else if (cat.isOfSeasonType) {
                // Seasons are passed whatever their count, unlike the branches above.
                mListener?.onIccSeasonsClick(cat, cat.seasons)
            }
        } else {
            BaseActivity.showMessage(context, getString(R.string.coming_soon))
        }
    }

    override fun onContentClick(content: Content, contentCategory: ContentCategory) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the title stays empty. If arguments exist but lack a non-null title,
        // fromBundle throws.
        arguments?.let {
            title = IccFragmentArgs.fromBundle(it).title
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_icc, container, false)
    }

       override fun onDetach() {
        super.onDetach()
        mListener = null
        attachedActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(null, true)
        setToolbarTitle(title)
        // The load request comes before the observer is registered. LiveData gives a newly active
        // observer its latest value, so a result that arrives in between is still shown.
        downloadCategories()
        bindUI()
        setupLiveData()
    }

    override fun setLoading(show: Boolean) {
        if (show) {
            // requireView throws when there is no view, and a layout without the loading view is
            // skipped by the ?. call.
            requireView().findViewById<ProgressBar>(R.id.loading)?.visible()
        } else {
            requireView().findViewById<ProgressBar>(R.id.loading)?.gone()
        }
    }

    /**
     * Interaction methods between fragment and host activity
     */
    interface OnIccListener {
        /**
         * Gets the tapped category together with the first video or live stream chosen in
         * onCategoryClick.
         */
        fun onIccCategoryClick(category: ContentCategory?, content: Content?)

        fun onIccSeasonsClick(category: ContentCategory?, seasons: ArrayList<Season>?)
    }

    /**
     * No values are defined. The enum only fills BaseFragment's event type parameter.
     */
    enum class Events {}

    companion object {
        private val TAG = IccFragment::class.java.simpleName
    }
}
