package rw.afrikastream.afrikastream.bisonabiso.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.repository.remote.http.error.CoroutineHelper

/**
 * Base of the screens' view models: one-off events of type E, toast messages (a String or a
 * string resource id) and the loading flag, all observed by BaseActivity/BaseFragment/
 * BaseDialogFragment. It is also the scope of its coroutines, which end when it is cleared.
 */
abstract class BaseViewModel<E> : ViewModel(), CoroutineScope {

    override val coroutineContext = SupervisorJob() + Dispatchers.Main

    val eventsLiveData = MutableLiveData<Event<E>>()
    val toastMessage = MutableLiveData<Any>()
    val progressVisibility = MutableLiveData<Boolean>()

    private var debounceJob: Job? = null

    /**
     * Runs [block] on the main thread until the view model is cleared; an exception it throws goes
     * to [error].
     */
    fun launchCoroutine(block: suspend () -> Unit, error: (Throwable) -> Unit): Job =
        launch(CoroutineHelper.CustomCoroutineExceptionHandler { _, t -> error(t) }) { block() }

    fun launchCoroutine(block: suspend () -> Unit) = launchCoroutine(block, {})

    // The same call under the other parameter names that subclasses use.
    fun launchCoroutine(unused: Unit = Unit, start: suspend () -> Unit, error: (Throwable) -> Unit) = launchCoroutine(start, error)
    fun launchCoroutine(work: suspend () -> Unit, unused: Unit = Unit, error: (Throwable) -> Unit) = launchCoroutine(work, error)
    fun launchCoroutine(suspendBlock: suspend () -> Unit, errorBlock: (Throwable) -> Unit, unused: Unit = Unit) = launchCoroutine(suspendBlock, errorBlock)
    fun launchCoroutine(block: suspend () -> Unit, onError: (Throwable) -> Unit, unused: Byte = 0) = launchCoroutine(block, onError)
    fun launchCoroutine(block: suspend () -> Unit, handleError: (Throwable) -> Unit, unused: Short = 0) = launchCoroutine(block, handleError)

    /**
     * Runs [block] [delayMillis] after the last call; a call made before then replaces the
     * pending one.
     */
    fun debounce(delayMillis: Long, block: suspend () -> Unit, error: (Throwable) -> Unit = {}) {
        debounceJob?.cancel()
        debounceJob = launchCoroutine({
            delay(delayMillis)
            block()
        }, error)
    }

    /** [message] is a String or a string resource id; null shows nothing. */
    fun showToast(message: Any?) {
        message?.let { toastMessage.postValue(it) }
    }

    /** Shown when a request fails and there is nothing more specific to say. */
    fun handleError() = showToast(R.string.error)

    fun showLoading() = progressVisibility.postValue(true)

    fun hideLoading() = progressVisibility.postValue(false)

    /** A fresh (first or cleared) load shows the loading indicator until [onRequestFinished]. */
    fun resetLoadState() = showLoading()

    fun onRequestFinished() = hideLoading()

    // The same members under the other names that subclasses use.
    val events get() = eventsLiveData
    val eventLiveData get() = eventsLiveData
    fun eventLiveData() = eventsLiveData
    fun events() = eventsLiveData
    fun eventsLiveData() = eventsLiveData
    fun showProgress() = showLoading()
    fun hideProgress() = hideLoading()
    fun showProgressBar() = showLoading()
    fun hideProgressBar() = hideLoading()

    override fun onCleared() {
        cancel()
    }
}
