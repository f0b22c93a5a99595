package rw.afrikastream.afrikastream.services

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rw.afrikastream.afrikastream.repository.remote.http.error.CoroutineHelper

/**
 * A service with a lifecycle (so it can observe LiveData) whose coroutines end when it is destroyed.
 */
abstract class BaseService : LifecycleService() {

    /**
     * Runs [block] on the main thread until the service is destroyed; an exception it throws goes
     * to [onError].
     */
    fun launchCoroutine(block: suspend () -> Unit, onError: (CoroutineContext, Throwable) -> Unit): Job =
        lifecycleScope.launch(CoroutineHelper.CustomCoroutineExceptionHandler(onError)) { block() }
}
