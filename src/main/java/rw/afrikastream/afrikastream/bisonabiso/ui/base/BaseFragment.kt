/*
 * Abstract fragment base that wires a view model of type V to the screen. In onCreate it applies
 * the stored dark-mode setting, then subscribes to the view model's events, toast messages and
 * progress visibility. All three subscriptions use the fragment itself as lifecycle owner, so they
 * last until the fragment is destroyed, not just its view. onViewCreated checks the user token:
 * without one it redirects to the bundle page, otherwise it calls onUserLoggedIn. setupToolbar
 * creates a toolbar delegate, and onDestroyView drops it again.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView

import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.events.EventObserver
import rw.afrikastream.afrikastream.bisonabiso.internal.hideKeyboard
import rw.afrikastream.afrikastream.bisonabiso.ui.BisoActivity
import rw.afrikastream.afrikastream.bisonabiso.ui.ToolbarDelegate
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.repository.settings.SharedPreferencesSettingsRepository

abstract class BaseFragment<V : BaseViewModel<E>, E : Any?> : Fragment() {

    /**
     * The JvmName overrides keep the property's generated accessors from clashing with the
     * explicit getToolbarDelegate and setToolbarDelegate functions declared below.
     */
    @get:JvmName("toolbarDelegateValue") @set:JvmName("toolbarDelegateValue")
    protected var toolbarDelegate: ToolbarDelegate? = null

    private fun subscribeProgressEvents() {
        // Null emissions are dropped by observe, so setLoading only gets real booleans, and
        // subclasses can change what loading looks like by overriding it.
        observe(viewModel.progressVisibility, ::setLoading)
    }

    private fun subscribeToEvents() {
        // A null payload returns early, so onEvent never sees null even when E is a nullable type.
        viewModel.eventsLiveData.observe(this, EventObserver { onEvent(it ?: return@EventObserver) })
    }

    private fun subscribeToToast() {
        // The message may be a String or an Int; a value of any other type shows nothing.
        observe(viewModel.toastMessage) {
            when (it) {
                is String -> toast(it, Toast.LENGTH_SHORT)
                is Int -> toast(it, Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * This is read in onCreate, so implementations must be usable by then, for example lazily
     * created, rather than assigned in onViewCreated.
     */
    protected abstract val viewModel: V

    protected fun getToolbarDelegate(): ToolbarDelegate? {
        return toolbarDelegate
    }

    /**
     * Each cast that fails is a no-op, so nothing happens under a host that is neither activity
     * type.
     */
    protected fun hideKeyboard() {
        (getActivity() as? BisoActivity)?.hideKeyboard()
        (getActivity() as? Home)?.closeKeyboard()
    }

    protected fun setToolbarDelegate(toolbarDelegate: ToolbarDelegate?) {
        this.toolbarDelegate = toolbarDelegate
    }

    open fun setToolbarTitle(@StringRes resId: Int) {
        // This is a no-op until setupToolbar has run, and again after onDestroyView clears the
        // delegate.
        toolbarDelegate?.setToolbarTitle(resId)
    }

    open fun setToolbarTitle(title: String) {
        toolbarDelegate?.setToolbarTitle(title)
    }

    protected open fun setupToolbar(@MenuRes menuRes: Int? = null, show: Boolean = true) {
        // Each call replaces any earlier delegate. With show false the delegate still exists, so
        // titles and menus still work without its own setup.
        toolbarDelegate = ToolbarDelegate(this)
        if (show) toolbarDelegate?.setupToolbar()
        menuRes?.let {
            toolbarDelegate?.inflateMenu(it)
        }
    }

    protected fun showUploadToast() {
        val inflater = layoutInflater
        // The root frame only supplies layout params, since attachToRoot is false; requireView
        // throws when no view exists.
        val layout: View = inflater.inflate(R.layout.biso_video_upload_toast, requireView().findViewById<FrameLayout>(R.id.root), false)

        // set a message
        val text: TextView = layout.findViewById(R.id.tv_toast)
        text.text = getString(R.string.post_uploaded)

        with(Toast(getActivity()?.applicationContext!!)) {
            setGravity(Gravity.BOTTOM, 0, 0)
            duration = Toast.LENGTH_LONG
            view = layout
            show()
        }
    }

    fun <T, LD : LiveData<T>> observe(liveData: LD, onChanged: (T) -> Unit) {
        // Unlike observeNullable, null values never reach onChanged.
        liveData.observe(this, Observer<T> {
            it?.let {
                onChanged.invoke(it)
            }
        })
    }

    fun <T, LD : LiveData<T>> observeNullable(liveData: LD, onChanged: (T?) -> Unit) {
        liveData.observe(this, Observer<T> {
            onChanged.invoke(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every fragment creation; when the mode differs from the current one,
        // AppCompat recreates running activities.
        AppCompatDelegate.setDefaultNightMode(
            if (SharedPreferencesSettingsRepository.isDarkMode())
                AppCompatDelegate.MODE_NIGHT_YES
            else
                AppCompatDelegate.MODE_NIGHT_NO
        )

        subscribeToEvents()
        subscribeToToast()
        subscribeProgressEvents()
    }

    override fun onDestroyView() {
        // The delegate was built with this fragment, so it is released before the view goes away;
        // title calls then do nothing until setupToolbar runs again.
        toolbarDelegate = null
        super.onDestroyView()
    }

    fun hideLoading() {
        setLoading(false)
    }

    fun showLoading() {
        setLoading(true)
    }

    /**
     * Dispatched for each non-null event published by the [viewModel].
     */
    protected open fun onEvent(event: E) = Unit

    override fun onStop() {
        // The keyboard is hidden whenever the fragment stops, for example when the app is
        // backgrounded or another screen covers it.
        getActivity()?.hideKeyboard()
        super.onStop()
    }

    protected open fun setLoading(show: Boolean) {
        (getActivity() as? Home)?.showLoading(show)
    }

    /**
     * Called when [User.getToken] is not null.
     */
    open fun onUserLoggedIn() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no token, onUserLoggedIn is skipped. The bottom navigation selection is updated so
        // the highlighted tab matches the bundle page it navigated to.
        when (User.getToken()) {
            null -> {
                findNavController().navigate(NavGraphDirections.globalActionBundlePage(null))
                (getActivity() as? Home)?.findViewById<BottomNavigationView>(R.id.bottomNavigation)?.selectedItemId =
                    R.id.action_bundle_page
            }
            else -> onUserLoggedIn()
        }
    }
}
