package rw.afrikastream.afrikastream.architecture

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import rw.afrikastream.afrikastream.liveData.Event
import rw.afrikastream.afrikastream.liveData.SingleLiveEvent
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.remote.http.error.CoroutineHelper
import rw.afrikastream.afrikastream.repository.remote.http.error.NoNetworkException

/**
 * Base of the data-binding screens' view models. BaseMVVMFragment observes its events, toasts,
 * progress, no-internet and logout LiveData. It is also the scope of its coroutines, which end when
 * it is cleared.
 */
abstract class BaseMVVMViewModel<T : Enum<T>> : ViewModel(), CoroutineScope {

    override val coroutineContext = SupervisorJob() + Dispatchers.Main

    @get:JvmName("eventsLiveDataValue")
    val eventsLiveData = MutableLiveData<Event<T>>()
    val toastMessage = MutableLiveData<Any>()
    val progressVisibility = SingleLiveEvent<Boolean>()
    val noInternet = MutableLiveData<Boolean>()
    val logout = MutableLiveData<Boolean>()
    @get:JvmName("repositoryValue")
    val repository = Repository

    private var language = ""
    val appLanguage get() = language

    fun setAppLanguage(lang: String) {
        language = lang
    }

    /**
     * Runs [block] on the main thread until the view model is cleared; a failure goes to
     * [errorBlock] and a missing network also raises [noInternet]. (Generic only so that a
     * one-parameter error lambda picks the overload below.)
     */
    fun <R> launchCoroutine(block: suspend () -> Unit, errorBlock: (CoroutineContext, Throwable) -> R): Job =
        launch(CoroutineHelper.CustomCoroutineExceptionHandler { context, t ->
            if (t is NoNetworkException) noInternet.postValue(true)
            errorBlock(context, t)
        }) { block() }

    fun launchCoroutine(block: suspend () -> Unit, error: (Throwable) -> Unit) = launchCoroutine(block) { _, t -> error(t) }

    fun showLoading() = progressVisibility.postValue(true)

    fun hideLoading() = progressVisibility.postValue(false)

    fun showError(message: String?) {
        message?.let { toastMessage.postValue(it) }
    }

    fun onSignOutComplete() = logout.postValue(true)

    fun api() = repository

    fun getRepository() = repository

    // The same members under the other names that subclasses use.
    val events get() = eventsLiveData
    val mutableEventsLiveData get() = eventsLiveData
    fun events() = eventsLiveData
    fun eventsLiveData() = eventsLiveData
    fun getEventsLiveData() = eventsLiveData
    fun showProgress() = showLoading()
    fun hideProgress() = hideLoading()

    override fun onCleared() {
        cancel()
    }
}
