/*
 * Shows the suggested users in a list, routes each row action either to the view model or to
 * another user's profile, and shows an empty-state view when the list is empty. The adapter and
 * its listener outlive the view. The listener is attached once in onCreate; the adapter is
 * attached to the RecyclerView in onViewCreated and detached in onDestroyView. Every new view
 * triggers a fresh load.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.suggested

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.suggested.adapter.SuggestedContactsAdapter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils

/**
 * The users suggested to follow, opened from the contacts screen's add button.
 */
class SuggestedContactsFragment : BaseFragment<SuggestedContactsViewModel, SuggestedContactsFragment.Events>() {

    /**
     * Created lazily through the injector's factory, so requireContext() runs on first access,
     * after the fragment is attached.
     */
    override val viewModel: SuggestedContactsViewModel by viewModels {
        InjectorUtils.provideSuggestedContactsViewModelFactory(requireContext())
    }

    private val suggestedAdapter = SuggestedContactsAdapter()

    private val suggestedListener = object : SuggestedContactsAdapter.SuggestedListener {
        // Tapping the row body does nothing; only the avatar and the buttons act.
        override fun onItemClick(contact: User) {}

        override fun onAvatarClick(contact: User) {
            // A user without an id is ignored for navigation and for both follow actions.
            contact.userId?.let { findNavController().navigate(NavGraphDirections.actionGlobalOtherProfileFragment(it)) }
        }

        override fun onFollowClick(contact: User) {
            contact.userId?.let { viewModel.followUser(it) }
        }

        override fun onUnFollowClick(contact: User) {
            contact.userId?.let { viewModel.unFollowUser(it) }
        }

        override fun onHideClick(contact: User) = viewModel.hideUser(contact)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter's listener is lateinit and is read when the adapter creates a row, so it is
        // set here, before onViewCreated attaches the adapter.
        suggestedAdapter.setListener(suggestedListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_suggested_contacts, container, false)

    override fun onDestroyView() {
        // Detaching lets the old view be released while the adapter, a fragment field, lives on
        // for the next view.
        view?.findViewById<RecyclerView>(R.id.rv_suggested)?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setToolbarTitle(R.string.biso_suggested_contacts)
        view.findViewById<RecyclerView>(R.id.rv_suggested).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = suggestedAdapter
        }
        viewModel.suggestedContactsLiveData.observe(viewLifecycleOwner) { users ->
            suggestedAdapter.submitList(users)
            if (users.isEmpty()) view.findViewById<View>(R.id.cl_empty_feed).visible()
            else view.findViewById<View>(R.id.cl_empty_feed).gone()
        }
        viewModel.getSuggestedContacts()
    }

    enum class Events
}
