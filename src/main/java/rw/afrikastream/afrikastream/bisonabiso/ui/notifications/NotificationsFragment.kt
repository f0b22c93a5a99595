/*
 * Shows the signed-in user's notifications in a paged list and lets them open, follow from, swipe
 * away or clear all notifications. Data flows from the view model's notificationsLiveData through
 * a type filter into the adapter. Notifications pushed through the global "notification" event are
 * handed to the view model, which feeds them back through that same LiveData. In onViewCreated,
 * the toolbar is set up first, then the observers and first fetch, then the list, and finally the
 * unread badge is reset. That order lets the observer find the clear-all menu item.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.controllers.BadgeController
import rw.afrikastream.afrikastream.bisonabiso.data.models.Notification
import rw.afrikastream.afrikastream.bisonabiso.internal.events.EventObserver
import rw.afrikastream.afrikastream.bisonabiso.internal.events.GlobalEventController
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.notifications.adapter.NotificationsAdapter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.databinding.FragmentNotificationsBinding
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.util.AppThemeUtility

class NotificationsFragment : BaseFragment<NotificationsViewModel, NotificationsFragment.Events>() {

    //region init vars

    private lateinit var binding: FragmentNotificationsBinding
    /**
     * Created once per fragment instance, so it outlives any single view; onDestroyView unhooks it
     * from the old RecyclerView.
     */
    private val notificationsAdapter = NotificationsAdapter()
    /**
     * Stays null until setupToolbar runs. The LiveData observer then shows it only while
     * notifications exist, and the safe calls make early updates a no-op.
     */
    private var clearNotifications: MenuItem? = null

    /**
     * Only notifications whose type is in this list reach the adapter, and these are the types
     * that onItemClick knows how to open.
     */
    private val definedNotifications = arrayOf(
        "post",
        "comment",
        "follow",
        "like",
        "report",
        "mentionVideo",
        "mentionComment",
        "repost_video"
    )

    //endregion

    //region enum class

    enum class Events

    //endregion

    //region viewmodel

    override val viewModel: NotificationsViewModel by viewModels {
        // The factory is built from the context, and viewModels keeps one view model per fragment
        // across view recreation.
        InjectorUtils.provideNotificationsViewModelFactory(requireContext())
    }

    //endregion

    //region on create

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationsAdapter.listener = notificationsListener
        // Observed with the fragment's lifecycle because onCreate runs once per fragment.
        // notifyDataSetChanged rebinds every row so each one reflects the newly received user.
        viewModel.myUser.observe(this, Observer {
            if (it != null) {
                notificationsAdapter.myUser = it
                notificationsAdapter.notifyDataSetChanged()
            }
        })
    }

    //endregion

    //region create view

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    //endregion

    //region on view created

    override fun onDestroyView() {
        // The adapter belongs to the fragment rather than the view, so it is detached here before
        // the view is torn down.
        view?.findViewById<RecyclerView>(R.id.rv_notifications)?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(null, false)
        // setupToolbar sets its own title, so this call, made after it, decides the title actually
        // shown.
        setToolbarTitle(R.string.notifications)
        setupLiveData()
        setupNotificationsRecycler()
        clearNotificationBadgeCount()
    }

    //endregion

    //region setup toolbar

    override fun setupToolbar(resId: Int?, enabled: Boolean) {
        super.setupToolbar(resId, enabled)
        setToolbarTitle(R.string.my_contacts)
        // Relies on view already existing, which holds because it is called from onViewCreated.
        clearNotifications = view!!.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.clearNotifications)
        // Consumes clicks only for the clear item; returning false leaves every other menu item to
        // default handling.
        view!!.findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener { item ->
            when(item.itemId) {
                R.id.clearNotifications -> {
                    showClearNotificationsConfirmationDialog()
                    return@setOnMenuItemClickListener true
                }
                else -> return@setOnMenuItemClickListener false
            }
        }
    }

    //endregion

    //region setup notifications recycler

    private fun setupNotificationsRecycler() {
        val layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv_notifications).adapter = notificationsAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_notifications).itemAnimator = DefaultItemAnimator()
        view!!.findViewById<RecyclerView>(R.id.rv_notifications).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.rv_notifications).addOnScrollListener(scrollListener)

        // Drag directions are 0, so rows can only be swiped left or right, never reordered.
        val itemTouchHelper = object : ItemTouchHelper.SimpleCallback(
            0, ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT) {

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // adapterPosition can be -1 when the row is no longer bound; getOrNull then yields
                // null and the swipe is ignored.
                val swipedPosition = viewHolder.adapterPosition
                val adapter = notificationsAdapter
                // currentList is the filtered list, so the swiped position lines up with the row
                // the user actually sees.
                val notifications = adapter.currentList
                val notification = notifications.getOrNull(swipedPosition)
                if (notification != null) {
                    val id = notification.id
                    viewModel.clearNotification(id, notification)
                }
            }
        }

        val itemTouchHelper2 = ItemTouchHelper(itemTouchHelper)
        itemTouchHelper2.attachToRecyclerView(view!!.findViewById(R.id.rv_notifications))
    }

    //endregion

    //region setup live data

    private fun setupLiveData() {

        viewModel.notificationsLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // For example, received types like, badge and follow produce a list holding only
                // the like and follow notifications.
                val filteredList = mutableListOf<Notification>()
                for (notification in it) {
                    if (definedNotifications.contains(notification.type)) filteredList.add(notification)
                }
                notificationsAdapter.submitList(filteredList)
            }

            // The menu item and empty view follow the list as received, before type filtering.
            if (!it.isNullOrEmpty()) {
                clearNotifications?.isVisible = true
                view!!.findViewById<ConstraintLayout>(R.id.cl_empty_feed).gone()
            } else {
                clearNotifications?.isVisible = false
                view!!.findViewById<ConstraintLayout>(R.id.cl_empty_feed).visible()
            }

        })

        // Clears any earlier value first, so the observer attached below receives null, which the
        // type check then drops.
        GlobalEventController.getGlobalEvent("notification").value = null
        viewModel.getNotificationsData(true)

        GlobalEventController.getGlobalEvent("notification").observe(viewLifecycleOwner,
            EventObserver {
                // Only Notification payloads are passed on; any other event content is ignored.
                if (it is Notification) viewModel.addNotification(it)
            }
        )

    }

    //endregion

    //region clear notification badge count

    private fun clearNotificationBadgeCount() {
        // Resets the shared badge count to zero, then asks the view model to mark every
        // notification as read.
        BadgeController.getBadgeCountLiveData().postValue(0)
        viewModel.readNotification(viewModel.MARK_ALL_READ)
    }

    //endregion


    //region scroll listener

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(rv, dx, dy)
            setPagination(rv)
        }
    }

    /**
     * The counts are force-unwrapped because setupNotificationsRecycler has already installed a
     * LinearLayoutManager.
     */
    private fun setPagination(recyclerView: RecyclerView) {
        val visibleItemCount = recyclerView.layoutManager?.childCount
        val totalItemCount = recyclerView.layoutManager?.itemCount
        val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Checked after reading the counts; while a request is in flight no further page is
        // requested.
        if (viewModel.isLoading) return
        // Loads when the last visible row comes within BEFORE_LOAD of the end. If BEFORE_LOAD were
        // 5, with 8 rows visible from position 12 and 25 items in total, 8 + 12 + 5 = 25 ≥ 25
        // triggers a load.
        if ((visibleItemCount!! + firstVisibleItemPosition + viewModel.BEFORE_LOAD) >= totalItemCount!!) {
            // findFirstVisibleItemPosition returns -1 while nothing is laid out. A first page
            // shorter than PER_PAGE_RECIPIENT means there is nothing more, and paging stops once
            // the list holds totalNotifications. The count is the list as received, before type
            // filtering.
            val loadedCount = viewModel.notificationsLiveData.value?.size ?: 0
            if (firstVisibleItemPosition >= 0 && loadedCount >= viewModel.PER_PAGE_RECIPIENT && loadedCount < viewModel.totalNotifications) {
                // The page number is advanced before the fetch, so the call with default arguments
                // requests the next page.
                viewModel.currentPage = viewModel.currentPage!! + 1
                viewModel.getNotificationsData()
            }
        }
    }

    //endregion

    //region show clear notifications confirmation dialog

    private fun showClearNotificationsConfirmationDialog() {
        // The theme follows the app's dark or light setting. Pressing OK calls the no-argument
        // clearNotification and then closes the dialog.
        MaterialDialog.Builder(requireContext())
            .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
            .typeface(getFont(requireContext(), R.font.mtnbrightersans_regular), getFont(requireContext(), R.font.mtnbrightersans_bold))
            .content(getString(R.string.clear_notifications_confirmation_msg))
            .positiveText(getString(R.string.ok))
            .negativeText(getString(R.string.cancel))
            .onPositive { dialog, _ ->
                viewModel.clearNotification()
                dialog.dismiss()
            }
            .onNegative { dialog, _ -> dialog.dismiss() }
            .show()
    }

    //endregion

    //region notifications listener

    private val notificationsListener = object : NotificationsAdapter.NotificationListener {

        override fun onAvatarClick(item: Notification) {
            // Navigates only when the notification carries a user with a user id; otherwise the
            // click does nothing.
            item.user?.userId?.let { userId ->
                val directions = NavGraphDirections
                    .actionGlobalOtherProfileFragment(userId)
                findNavController().navigate(directions)
            }
        }

        override fun onItemClick(item: Notification) {
            // Only unread items trigger a read request, and it is sent before any navigation.
            if (!item.isRead) viewModel.readNotification(item.id)
            // Each known type opens its own target, and a missing nested object skips navigation
            // for that click.
            when(item.type) {
                "mentionVideo", "like", "repost_video" -> {
                    item.video?.let { findNavController().navigate(NavGraphDirections.actionGlobalSingleVideoDialog(it, null)) }
                }
                "mentionComment" -> {
                    item.comment?.video?.id?.let { findNavController().navigate(NavGraphDirections.actionGlobalCommentsFragment(it)) }
                }
                "report" -> {
                    item.report?.video?.let { findNavController().navigate(NavGraphDirections.actionGlobalSingleVideoDialog(it, null)) }
                }
                "comment" -> {
                    // A comment notification may navigate twice: first to the video dialog, then
                    // to the comments screen when the comment also has a video id.
                    item.video?.let { findNavController().navigate(NavGraphDirections.actionGlobalSingleVideoDialog(it, null)) }
                    item.comment?.video?.id?.let { findNavController().navigate(NavGraphDirections.actionGlobalCommentsFragment(it)) }
                }
                "follow", "post" -> {
                    item.user?.userId?.let {
                        findNavController().navigate(NavGraphDirections.actionGlobalOtherProfileFragment(it))
                    }
                }
                else -> {}
            }
        }

        override fun onFollowClick(item: Notification) {
            // A notification without a user id passes 0 to followUser.
            viewModel.followUser(item.user?.userId ?: 0)
        }

    }

    //endregion

}
