/*
 * Base dialog fragment that subscribes in onCreate to its view model's events, toast messages and
 * progress visibility. Events go to onEvent. Progress changes go to setLoading, which by default
 * shows or hides the loading indicator only when the host activity is Home. The keyboard is hidden
 * when the dialog stops.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.base

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.bisonabiso.internal.events.EventObserver
import rw.afrikastream.afrikastream.bisonabiso.internal.hideKeyboard
import rw.afrikastream.afrikastream.extensions.toast

abstract class BaseDialogFragment<out V : BaseViewModel<E>, E> : DialogFragment() {

    protected abstract val viewModel: V

    /**
     * The fragment itself is the lifecycle owner here, not its view lifecycle, and these
     * subscriptions are made in onCreate, so they last until the fragment is destroyed.
     */
    private fun subscribeToEvents() = viewModel.eventsLiveData.observe(this, EventObserver { event ->
        event?.let { onEvent(it) }
    })

    private fun subscribeToToast() = viewModel.toastMessage.observe {
        when (it) {
            is String -> toast(it, Toast.LENGTH_SHORT)
            is Int -> toast(it, Toast.LENGTH_SHORT)
        }
    }

    private fun subscribeProgressEvents() = viewModel.progressVisibility.observe { isVisible ->
        setLoading(isVisible)
    }

    fun <T, LD : LiveData<T>> LD.observe(onChanged: (T) -> Unit) = observe(this@BaseDialogFragment) { it?.let(onChanged) }

    fun <T, LD : LiveData<T>> LD.observeNullable(onChanged: (T?) -> Unit) = observe(this@BaseDialogFragment, onChanged)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeToEvents()
        subscribeToToast()
        subscribeProgressEvents()
    }

    protected open fun onEvent(event: E) {}

    override fun onStop() {
        activity?.hideKeyboard()
        super.onStop()
    }

    protected open fun setLoading(isLoading: Boolean) {
        (activity as? Home)?.showLoading(isLoading)
    }

    fun hideLoading() = setLoading(false)

    fun showLoading() = setLoading(true)
}
