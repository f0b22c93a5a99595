/*
 * Shows a three-tab pager of contact lists (my contacts, following, followers) with a toolbar
 * search box. Search text goes into a view model scoped to the activity. While the view is being
 * created it checks READ_CONTACTS. If the permission is granted, or the device runs below API 23,
 * it starts ContactWatchService. Otherwise it either asks for the permission or shows a dialog
 * leading to the app's settings page. The pager and toolbar are built afterwards in onViewCreated,
 * and the tab opened first comes from the tabPosition navigation argument.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.android.material.tabs.TabLayout
import com.miguelcatalan.materialsearchview.MaterialSearchView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.ContactWatchService
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.base.FragmentsPagerAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.followers.FollowersContactsFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.following.FollowingContactsFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts.MyContactsFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.databinding.FragmentContactsBinding
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.util.AppThemeUtility

class ContactsFragment : BaseFragment<ContactsViewModel, ContactsFragment.Events>() {

    override val viewModel: ContactsViewModel by viewModels {
        InjectorUtils.provideContactsViewModelFactory(requireContext())
    }

    private lateinit var binding: FragmentContactsBinding
    /**
     * Nullable and kept across view recreation, so setPager builds the three tab fragments only
     * once per fragment instance and reuses the adapter when the view is recreated.
     */
    private var pagerAdapter: FragmentsPagerAdapter? = null
    private val args: ContactsFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so any fragment in the same activity that gets this view model type
     * receives this instance and sees the search text posted to it.
     */
    private val searchSharedViewModel: ContactsSearchSharedViewModel by activityViewModels {
        InjectorUtils.provideContactsViewModelFactory()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentContactsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // Runs before the view exists, which is fine because the permission check only needs the
        // context and activity.
        bindUI()
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Request code that onRequestPermissionsResult matches on; results with any other code are
     * ignored.
     */
    private val PERMISSIONS_CONTACT = 1

    private fun ask_permissions() {
        requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), PERMISSIONS_CONTACT)
    }

    private fun bindUI() {
        // Below API 23 the permission is granted at install time, so the service is started
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            val pdf = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
            if (pdf != PackageManager.PERMISSION_GRANTED) {
                // When a rationale should be shown, the settings dialog replaces the system
                // prompt, and the return skips the request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_CONTACTS)) {
                   needPermission()
                    return
                }
                ask_permissions()
            }else{
                getContactList()
            }
        }else{
            getContactList()
        }
    }

    private fun getContactList() {
        val intent = Intent(requireContext(), ContactWatchService::class.java)
        requireActivity().startService(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSIONS_CONTACT -> {
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getContactList()
                } else {
                    // After a denial, no rationale usually means the system will not prompt again,
                    // so the user is sent toward settings. Otherwise the permission is requested
                    // again, so each plain denial brings the prompt back.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_CONTACTS))
                        needPermission()
                    else ask_permissions()
                }
                return
            }
        }
    }

    private fun needPermission() {
        val builder = MaterialDialog.Builder(requireContext()).theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
        builder.content(getString(R.string.read_contacts_permission_msg))
                .positiveText(getString(R.string.yes))
                .negativeText(getString(R.string.cancel))
                .onPositive { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${requireContext().packageName}"))
                    startActivity(intent)
                }
                .onNegative { materialDialog, _ ->
                    materialDialog.dismiss()
                }.show()
    }

    /**
     * Sets visibility on every menu item except exception, compared by reference; a null exception
     * affects every item.
     */
    private fun setItemsVisibility(menu: Menu, exception: MenuItem?, visible: Boolean) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item != exception) item.isVisible = visible
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPager()
        setupToolbar(R.menu.biso_my_contacts)
    }

    private fun setPager() {
        if (pagerAdapter == null) {
            pagerAdapter = FragmentsPagerAdapter(childFragmentManager)
            pagerAdapter?.addFragment(MyContactsFragment(), getString(R.string.tab_contacts))
            pagerAdapter?.addFragment(FollowingContactsFragment(), getString(R.string.tab_following))
            pagerAdapter?.addFragment(FollowersContactsFragment(), getString(R.string.tab_followers))
        }
        // If the layout has no pager with this id, nothing from the adapter onward is set up.
        val viewPager = requireView().findViewById<ViewPager>(R.id.vp_contacts)
        viewPager?.let { pager ->
            pager.adapter = pagerAdapter
            val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
            // The second argument makes the tabs refresh their titles whenever the adapter's data
            // changes.
            tabLayout?.setupWithViewPager(pager, true)
            // A limit of 2 keeps both neighbours of any page alive, so all three tabs stay
            // attached; on tab 0, tabs 1 and 2 are both retained.
            pager.offscreenPageLimit = 2


            // tabPosition defaults to 0, the my-contacts tab.
            pager.setCurrentItem(args.tabPosition, true);

        }
    }

    /**
     * Runs after the base toolbar setup so the delegate's inflated menu is available to hand to
     * the search view.
     */
    override fun setupToolbar(menuId: Int?, animate: Boolean) {
        super.setupToolbar(menuId, animate)
        val toolbarDelegate = getToolbarDelegate()
        val menu = toolbarDelegate?.menu
        setupSearch(menu)
        setToolbarTitle(R.string.my_connections)
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener {

            when (it.itemId) {
                R.id.addContact -> {

                    findNavController().navigate(R.id.action_contacts_to_suggestedContacts);
                    true
                }
                R.id.search -> {

                    // The search item is consumed without any action here, because the
                    // MaterialSearchView linked through setMenuItem opens itself from that item.
                    true
                }
                else -> false
            }
        }
    }


    private fun setupSearch(menu: Menu?) {
        val item = menu?.findItem(R.id.search)

        // Hidden until the search is shown, and hidden again on close by the listener below.
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.visibility = View.GONE

        // item is null when the delegate returned no menu.
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.setMenuItem(item)

        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.setOnSearchViewListener(object : MaterialSearchView.SearchViewListener {
            override fun onSearchViewClosed() {

                requireView().findViewById<MaterialSearchView>(R.id.search_view)?.visibility = View.GONE
            }

            override fun onSearchViewShown() {
                requireView().findViewById<MaterialSearchView>(R.id.search_view)?.visibility = View.VISIBLE
            }
        })

        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return if (query != null) {
                    requireView().findViewById<MaterialSearchView>(R.id.search_view)?.hideKeyboard(requireView().findViewById(R.id.search_view))


                    true
                } else
                    false
            }

            override fun onQueryTextChange(newText: String?): Boolean {

                // Every change is posted, null included. postValue delivers on the main thread
                // later, so during quick typing only the latest value may reach observers.
                // Returning false leaves the view's default handling in place.
                searchSharedViewModel.search.postValue(newText)
                return false
            }
        })

        requireView().findViewById<MaterialSearchView>(R.id.search_view).setVoiceSearch(false);
    }

    enum class Events {
        GLOBAL_FOLLOW,
        GLOBAL_UNFOLLOW,
    }
}
