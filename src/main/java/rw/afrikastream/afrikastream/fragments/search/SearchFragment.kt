/*
 * Shows search results for a text query. The query comes from the navigation arguments or from the
 * search box. It is trimmed and URL-encoded, then sent as a GET request to the server's content
 * search endpoint through the shared Volley queue. The JSON "results" become Video, Season or
 * LiveStream objects in a ContentAdapter list, or an empty-results message is shown instead.
 * onCreate reads the query before onViewCreated starts the first download, and onDestroyView
 * cancels pending requests so that late callbacks do not call requireView on a destroyed view.
 */
package rw.afrikastream.afrikastream.fragments.search

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.miguelcatalan.materialsearchview.MaterialSearchView
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject
import rw.afrikastream.afrikastream.BaseActivity
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.VolleySingleton
import rw.afrikastream.afrikastream.adapters.ContentAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.extensions.gone
import rw.afrikastream.afrikastream.extensions.visible
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.LiveStream
import rw.afrikastream.afrikastream.models.Season
import rw.afrikastream.afrikastream.models.Video

class SearchFragment : BaseFragment<SearchFragmentViewModel, SearchFragment.Events>(),
    ContentAdapter.onContentClickListener, MaterialSearchView.OnQueryTextListener,
    MaterialSearchView.SearchViewListener {

    override val viewModel: SearchFragmentViewModel by viewModels {
        InjectorUtils.provideSearchFragmentViewModelFactory(requireContext())
    }

    enum class Events {}

    /**
     * Set in onAttach and cleared in onDetach, so result taps after detaching are dropped.
     */
    private var mListener: OnSearchFragmentListener? = null
    private var mContentAdapter: ContentAdapter? = null
    /**
     * Reused for every response and cleared before each parse, so results from an earlier query
     * never mix with new ones.
     */
    private val mContents = ArrayList<Content>()
    /**
     * Starts as the navigation argument and is replaced by every submitted query. It is kept
     * unencoded because it is also shown in the empty-results message.
     */
    private var mSearchQuery: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fromBundle throws IllegalArgumentException if the bundle lacks a non-null "query". With
        // no arguments at all, mSearchQuery stays null.
        arguments?.let {
            val args = SearchFragmentArgs.fromBundle(it)
            mSearchQuery = args.query
        }
        rw.afrikastream.afrikastream.util.Events.log(
                rw.afrikastream.afrikastream.util.Events.Type.SEARCH_OPENED.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(R.menu.menu_search, true)
        val fragment_title = getString(R.string.search_fragment_title)
        setToolbarTitle(fragment_title)
        // Volley delivers the response later on the main thread, so bindUI has already configured
        // the RecyclerView by the time results arrive.
        downloadResults(mSearchQuery)
        bindUI()
        setupLiveData()

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        // Up navigation leaves the search screen. The search action is consumed here because the
        // search view, bound to that menu item in bindUI, handles it.
        toolbar?.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    android.R.id.home -> {
                        NavHostFragment.findNavController(this@SearchFragment).navigateUp()
                        return true
                    }
                    R.id.action_search -> {
                        return true
                    }
                }
                return false
            }
        })
    }

    private fun bindUI() {
        //init RecyclerView
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.results_list)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Relies on the toolbar menu set up by setupToolbar, which onViewCreated calls first.
        val menu = toolbarDelegate?.menu
        val searchItem = menu?.findItem(R.id.action_search)
        val searchView = requireView().findViewById<MaterialSearchView>(R.id.search_view)
        searchView?.setMenuItem(searchItem)
        // Opens the search box without animation. setQuery with submit false only fills in the
        // text and does not trigger onQueryTextSubmit.
        searchView?.showSearch(false)
        searchView?.setQuery(mSearchQuery, false)
        searchView?.setOnQueryTextListener(this)
        searchView?.setVoiceSearch(false)
        searchView?.setOnSearchViewListener(this)
    }

    private fun setupLiveData() {

    }

    private fun downloadResults(strQuery: String?) {

        // Hides any previous empty message while the new request is loading.
        requireView().findViewById<TextView>(R.id.empty_results)?.gone()

        val tQuery = strQuery
        var query: String? = tQuery
        try {
            // Strips leading and trailing characters up to the space and form-encodes the rest, so
            // "  lion king " becomes "lion+king". If encoding throws, the raw query is kept.
            query = URLEncoder.encode(query?.trim { it <= ' ' }, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        setLoading(true)
        // For example, the server URL followed by "v1/content/search?query=lion+king".
        val req_url = BaseActivity.getServerUrl() + "v1/content/search?query=" + query
        val queue = VolleySingleton.getInstance().requestQueue
        val request: Request<String> = StringRequest(Request.Method.GET, req_url, Response.Listener { response ->
            setLoading(false)

            try {
                val jObject = JSONObject(response)
                val gson = Gson()
                val jSearchResults = jObject.optJSONArray("results")
                // Clears the list only once a response arrives, so a failed request leaves the old
                // list untouched, though the list is hidden.
                mContents.clear()

                jSearchResults?.let {
                    for (i in 0 until jSearchResults.length()) {
                        val jObj = jSearchResults.optJSONObject(i)
                        // Each entry's "content" is read as a string and parsed by Gson into the
                        // class named by "type". Other types are skipped silently, so a non-empty
                        // array can still yield no contents.
                        when (jObj.optString("type")) {
                            "Video" -> mContents.add(gson.fromJson(jObj.optString("content"), Video::class.java))
                            "Season" -> mContents.add(gson.fromJson(jObj.optString("content"), Season::class.java))
                            "LiveStream" -> mContents.add(gson.fromJson(jObj.optString("content"), LiveStream::class.java))
                        }
                    }
                }

                // The list is shown only when at least one entry had a recognised type. Otherwise
                // the empty state is shown.
                if (jSearchResults != null && jSearchResults.length() > 0 && mContents.size > 0) {
                    // Builds a fresh adapter for each response, using the search_result row
                    // layout.
                    mContentAdapter = requireActivity()?.let { ContentAdapter(it, null, false, this) }
                    mContentAdapter?.setAdapterViewId(R.layout.search_result)
                    mContentAdapter?.addContents(mContents)
                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.results_list)
                    recyclerView?.adapter = mContentAdapter
                    mContentAdapter?.notifyDataSetChanged()
                    requireView().findViewById<RecyclerView>(R.id.results_list)?.visible()
                    requireView().findViewById<TextView>(R.id.empty_results)?.gone()
                } else {
                    // Detaching the adapter as well as hiding the list ensures no stale rows stay
                    // bound.
                    requireView().findViewById<RecyclerView>(R.id.results_list)?.gone()
                    requireView().findViewById<RecyclerView>(R.id.results_list)?.adapter = null
                    requireView().findViewById<TextView>(R.id.empty_results)?.visible()
                    requireView().findViewById<TextView>(R.id.empty_results)
                            ?.setText(getString(R.string.empty_search_results, mSearchQuery))
                }

            } catch (e: JSONException) {
                // A malformed response body is treated the same as no results.
                e.printStackTrace()
                requireView().findViewById<RecyclerView>(R.id.results_list)?.gone()
                requireView().findViewById<RecyclerView>(R.id.results_list)?.adapter = null
                requireView().findViewById<TextView>(R.id.empty_results)?.visible()
                requireView().findViewById<TextView>(R.id.empty_results)
                        ?.setText(getString(R.string.empty_search_results, mSearchQuery))
            }
        }, Response.ErrorListener {
            // Network or server errors also end in the empty-results message rather than an error
            // screen.
            setLoading(false)
            requireView().findViewById<RecyclerView>(R.id.results_list)?.gone()
            requireView().findViewById<RecyclerView>(R.id.results_list)?.adapter = null
            requireView().findViewById<TextView>(R.id.empty_results)?.visible()
            requireView().findViewById<TextView>(R.id.empty_results)
                    ?.setText(getString(R.string.empty_search_results, mSearchQuery))
        })
        // Lets onDestroyView cancel this request by tag.
        request.tag = this
        // 60-second timeout with one retry. A backoff multiplier of 1.0 gives the retry the same
        // 60-second timeout.
        request.retryPolicy = DefaultRetryPolicy(60000, 1, 1.0f)
        queue.add(request)
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnSearchFragmentListener, or attaching fails.
        if (context is OnSearchFragmentListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnSearchFragmentListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onDestroyView() {
        VolleySingleton.getInstance().requestQueue.cancelAll(this)
        super.onDestroyView()
    }

    /**
     * Replaces the listener directly. Null clears it, and an activity that does not implement the
     * interface causes a ClassCastException.
     */
    fun setListener(activity: Activity?) {
        mListener = activity as OnSearchFragmentListener?
    }

    /**
     * Toggles the progress bar that downloadResults shows before a request and hides in each
     * callback.
     */
    override fun setLoading(show: Boolean) {
        if (show) (requireView().findViewById<ProgressBar>(R.id.loading))?.visible() else (
                requireView().findViewById<ProgressBar>(R.id.loading))?.gone()
    }

    /**
     * Hides the keyboard only while attached, then forwards the content to the host.
     * parentCategory is ignored.
     */
    override fun onContentClick(content: Content?, parentCategory: ContentCategory?) {
        if (activity != null) {
            Utils.hideSoftKeyboard(requireActivity())
        }
        mListener?.onResultClick(content)
    }

    override fun onContentOptions(content: Content, menuItem: MenuItem) {}

    /**
     * Each submit starts a new download and writes the query back into the search box without
     * resubmitting it.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        mSearchQuery = query
        downloadResults(mSearchQuery)
        val searchView = requireView().findViewById<MaterialSearchView>(R.id.search_view)
        searchView?.setQuery(mSearchQuery, false)
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        return false
    }

    override fun onSearchViewShown() {

    }

    override fun onSearchViewClosed() {

    }

    interface OnSearchFragmentListener {
        fun onResultClick(content: Content?)
    }

    companion object {
        var TAG = "SearchFragment"

        /**
         * Stores the query under "query", the key that SearchFragmentArgs.fromBundle reads in
         * onCreate.
         */
        fun newInstance(searchQuery: String?): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle()
            args.putString("query", searchQuery)
            fragment.arguments = args
            return fragment
        }
    }
}
