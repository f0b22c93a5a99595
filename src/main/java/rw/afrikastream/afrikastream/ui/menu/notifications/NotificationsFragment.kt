/*
 * Shows the notification settings screen: it gives its view model a user repository, asks it for
 * the current settings once the view exists, and reacts to one-shot events the view model emits.
 * Backward events go to the router's moveBackward, and each other event shows a short toast naming
 * its setting. The repository must be set before the settings request, and the fragment
 * lifecycle's onCreate-then-onViewCreated order ensures this.
 */
package rw.afrikastream.afrikastream.ui.menu.notifications

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.architecture.BaseMVVMFragment
import rw.afrikastream.afrikastream.architecture.BaseMVVMRouter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.databinding.FragmentMenuNotificationsBinding
import rw.afrikastream.afrikastream.liveData.EventObserver
import rw.afrikastream.afrikastream.ui.HomeRouter

class NotificationsFragment : BaseMVVMFragment<NotificationSettingsViewModel, FragmentMenuNotificationsBinding, NotificationsFragment.Events>(){

    /**
     * Event values emitted by the view model; subscribeToEvents maps each one to an action.
     */
    enum class Events{
        PUSH_NOTIFICATIONS,
        BACKWARD,
        NEWS,
        NEW_MOVIES,
        DIRECT_MESSAGES,
        NEW_FOLLOWERS,
        ACTIONS
    }

    override fun getLayoutId(): Int  = R.layout.fragment_menu_notifications
    /**
     * Casting the host activity fails at runtime if it is not an AppCompatActivity.
     */
    override fun createFragmentRouter(): BaseMVVMRouter = HomeRouter(activity as AppCompatActivity)
    override fun getViewModelClass(): Class<NotificationSettingsViewModel> = NotificationSettingsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, ahead of onViewCreated, so that getNotificationsSettings has a repository to
        // use.
        viewModel.repo = InjectorUtils.provideBisoUserRepository(requireContext())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getNotificationsSettings()
    }

    override fun subscribeToEvents() {
        viewModel.eventsLiveData.observe(this, EventObserver {
            when(it){
                Events.BACKWARD -> router.moveBackward()
                Events.PUSH_NOTIFICATIONS -> showToast("push")
                Events.NEWS -> showToast("news")
                Events.NEW_MOVIES -> showToast("new movies")
                Events.DIRECT_MESSAGES -> showToast("direct messages")
                Events.NEW_FOLLOWERS -> showToast("new followers")
                Events.ACTIONS -> showToast("actions")
            }
        })
    }

    companion object {
        fun newInstance(args: Bundle? = null) : NotificationsFragment {
            // With no argument, the fragment's arguments stay null.
            return NotificationsFragment().apply { arguments = args }
        }
    }
}
