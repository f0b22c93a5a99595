/*
 * Shows a searchable, paged list of verified contacts, lets the user select some, and passes their
 * numbers to a success dialog. Search text goes into the view model's `search` LiveData, and each
 * change reloads the first page through `getContacts(true)`. Scrolling near the end bumps
 * `currentPage` and asks for more without clearing. Each list the view model emits goes to the
 * adapter and decides whether the empty-state text or the list is shown. The adapter owns the
 * selection, and its listener redraws the selection panel and the next button.
 */
package rw.afrikastream.afrikastream.ui.menu.share.verifiedContacts

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.miguelcatalan.materialsearchview.MaterialSearchView

import io.paperdb.Paper

import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.ui.menu.share.verifiedContacts.adapter.VerifiedContactsAdapter
import rw.afrikastream.afrikastream.views.ProgressLoadingOverlay

class VerifiedContactsFragment : BaseFragment<VerifiedContactsViewModel, VerifiedContactsFragment.Events>() {
    enum class Events

    /**
     * A field of the fragment rather than of its view, so the same adapter instance is reused if
     * the view is recreated.
     */
    private val verifiedContactsAdapter = VerifiedContactsAdapter()
    override val viewModel: VerifiedContactsViewModel by viewModels { InjectorUtils.provideVerifiedContactsViewModelFactory(requireContext()) }

    /**
     * `Events` declares no constants, so the `when` only has the `else` branch and no event leads
     * to any action.
     */
    override fun onEvent(event: Events) {
        when (event) {
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in `onCreate`, before any view exists, so the listener is in place before the
        // recycler binds its first rows.
        verifiedContactsAdapter.listener = verifiedContactsListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_verified_contacts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)


        // The override below also sets the title and wires the search view, so it needs the
        // inflated view that `onViewCreated` guarantees.
        setupToolbar(R.menu.biso_search)

        bindUI()
        // If `search` already holds a value, observing it delivers that value at once and triggers
        // a first load. Otherwise loading starts with the first query change.
        setupLiveData()
    }

    private fun bindUI() {
        requireView().findViewById<FloatingActionButton>(R.id.fab_next)?.setThrottleOnClickListener {
            sendInvitation()
        }
        setupRecycler()
    }

    private fun getContacts(clear: Boolean) {
        // Null or blank text becomes null, so the view model gets no filter. For example, "  " is
        // sent as null.
        val search = viewModel.search.value?.takeIf { it.isNotBlank() }
        viewModel.getVerifiedContacts(clear, search)
    }

    private fun sendInvitation() {
        val selectedContactsArray = verifiedContactsAdapter.selContactList
        if (selectedContactsArray.isNotEmpty()) {
            // Numbers are taken in the order the adapter keeps its selection.
            val addresses = selectedContactsArray.map { it.mobile_number.toString() }.toTypedArray()
            // Uses the text stored under this key in the "app_messages" book, or an empty string
            // when nothing is stored.
            val from = Paper.book("app_messages").read<String>("targets_eligible") ?: ""
            // Runs only when at least one contact is selected. An empty selection makes the button
            // do nothing.
            findNavController().navigate(
                NavGraphDirections.actionGlobalFragmentSuccessDialog(
                    from, ContactArray(addresses)
                )
            )
        }
    }

    private fun setupLiveData() {
        viewModel.contactsLiveData.observe(this.viewLifecycleOwner) { contacts ->
            contacts?.let {
                verifiedContactsAdapter.submitList(contacts)

                // This is true when a non-blank search is active. So the empty-state text appears
                // only for an empty result while searching, and an empty list without a search
                // keeps the list layout visible.
                val noResults = viewModel.search.value?.takeIf { it.isNotBlank() } != null
                if (contacts.isEmpty() && noResults) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_no_contacts)
                        .visible()
                    requireView().findViewById<LinearLayout>(R.id.contacts_layout).gone()
                    // The call at the end of this block may show this panel again if contacts are
                    // still selected.
                    requireView().findViewById<ConstraintLayout>(R.id.selected_contacts_layout)
                        .gone()
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_no_contacts).gone()
                    requireView().findViewById<LinearLayout>(R.id.contacts_layout).visible()
                }

                updateSelectedContactsView()
            }
        }

        viewModel.search.observe(viewLifecycleOwner) {
            // `clear` is true so a new query restarts from the first page. `postValue` in the
            // query listener makes every keystroke lead here.
            getContacts(true)
        }
    }

    private fun setupRecycler() {
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_contacts)?.apply {
            adapter = verifiedContactsAdapter
            itemAnimator = DefaultItemAnimator()
            this.layoutManager = layoutManager
            addOnScrollListener(scrollListener)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            setPagination(recyclerView)
        }
    }

    // Loads the next page once the list is scrolled close to its end
    private fun setPagination(recyclerView: RecyclerView) {
        // `childCount` counts only the item views currently attached, roughly the rows on screen.
        val visibleItemCount = recyclerView.layoutManager?.childCount
        val totalItemCount = recyclerView.layoutManager?.itemCount
        val pastVisibleItems =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        // Skipping while a load is running keeps repeated scroll callbacks from requesting the
        // same page twice.
        if (!viewModel.isLoading) {
            // Triggers when the last visible row is within `BEFORE_LOAD` of the end. With 8
            // visible rows starting at position 30 and a `BEFORE_LOAD` of 3, 8 + 30 + 3 = 41,
            // which is at least a total of 40, so a load starts.
            if (visibleItemCount!!.plus(pastVisibleItems)
                    .plus(viewModel.BEFORE_LOAD) >= totalItemCount!!
            ) {
                // `findFirstVisibleItemPosition` returns -1 when nothing is shown. More pages are
                // requested only after a full first page and while fewer than `totalContacts` are
                // loaded.
                if (pastVisibleItems >= 0 && verifiedContactsAdapter.getItemCount() >= viewModel.PER_PAGE_RECIPIENT
                    && verifiedContactsAdapter.getItemCount() < viewModel.totalContacts
                ) {
                    // The page number is raised before the request, and `clear` is false so the
                    // loaded rows are kept.
                    viewModel.currentPage++
                    getContacts(false)
                }
            }
        }
    }

    private fun setupSearch(menu: Menu?) {
        val search = menu?.findItem(R.id.search)
        // Starts hidden; the open and close callbacks below toggle its visibility.
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.visibility = View.GONE
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.setMenuItem(search)

        requireView().findViewById<MaterialSearchView>(R.id.search_view)
            ?.setOnSearchViewListener(object :
                MaterialSearchView.SearchViewListener {
                override fun onSearchViewClosed() {
                    requireView().findViewById<MaterialSearchView>(R.id.search_view)?.visibility = View.GONE
                }

                override fun onSearchViewShown() {
                    requireView().findViewById<MaterialSearchView>(R.id.search_view)?.visibility = View.VISIBLE
                }

            })

        requireView().findViewById<MaterialSearchView>(R.id.search_view)
            ?.setOnQueryTextListener(object :
                MaterialSearchView.OnQueryTextListener {
                // Submitting only hides the keyboard, because results already follow each text
                // change. Returning true marks a non-null query as handled.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    if (query != null) {
                        requireView().findViewById<MaterialSearchView>(R.id.search_view)
                            ?.hideKeyboard(
                                requireView().findViewById<MaterialSearchView>(R.id.search_view)
                            )
                        return true
                    }
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Null is posted as is, and `getContacts` treats it like blank text. Returning
                    // false leaves the search view's default handling in place.
                    viewModel.search.postValue(newText)
                    return false
                }

            })

        requireView().findViewById<MaterialSearchView>(R.id.search_view).setVoiceSearch(false)
    }

    private val verifiedContactsListener = object : VerifiedContactsAdapter.UserListener {
        // A plain row click does nothing; only selection changes update the screen.
        override fun onItemClick(contact: Contact) {
        }

        override fun onItemSelected(contact: Contact) {
            updateSelectedContactsView()
        }

    }

    /**
     * Also called after each list update, so the panel follows the current selection whenever the
     * data changes.
     */
    private fun updateSelectedContactsView() {
        val selected = verifiedContactsAdapter.selContactList
        if (selected.isNotEmpty()) {
            requireView().findViewById<FloatingActionButton>(R.id.fab_next).visible()
            requireView().findViewById<ConstraintLayout>(R.id.selected_contacts_layout).visible()
            val names = mutableListOf<String>()
            // Contacts without a `full_name` are left out, so selecting A, an unnamed contact and
            // C shows "A, C".
            selected.forEach { it.full_name?.let { name -> names.add(name) } }
            requireView().findViewById<AppCompatTextView>(R.id.tv_selected_contacts)
                .apply { text = TextUtils.join(", ", names) }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.selected_contacts_layout).gone()
            requireView().findViewById<FloatingActionButton>(R.id.fab_next).gone()
        }
    }

    /**
     * Looked up on each call; the safe call means a layout without the overlay just skips the
     * change.
     */
    override fun setLoading(show: Boolean) {
        if (show) {
            requireView().findViewById<ProgressLoadingOverlay>(R.id.progress_overlay)?.visible()
        } else {
            requireView().findViewById<ProgressLoadingOverlay>(R.id.progress_overlay)?.gone()
        }
    }

    override fun setupToolbar(menuRes: Int?, hideNavigation: Boolean) {
        super.setupToolbar(menuRes, hideNavigation)
        setToolbarTitle(R.string.title_verified_contacts)
        // `toolbarDelegate` may be null. Then `setupSearch` gets a null menu and the search view
        // gets a null menu item.
        setupSearch(toolbarDelegate?.menu)

        // Replaces any click listener that `super.setupToolbar` may have set. Only the search item
        // is consumed, and its expansion is left to the search view.
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.search -> {
                    true
                }
                else -> false
            }
        }
    }

}
