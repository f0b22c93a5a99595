package rw.afrikastream.afrikastream.architecture.paging

import androidx.paging.PagedList
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A boundary callback whose loads run as coroutines of [scope]; [helper] keeps one load of each
 * kind at a time, started on [ioExecutor].
 */
abstract class BaseBoundaryCallback<T>(private val scope: CoroutineScope, ioExecutor: Executor) :
    PagedList.BoundaryCallback<T>() {

    protected val helper = PagingRequestHelper(ioExecutor)

    protected fun launchCoroutine(
        command: suspend CoroutineScope.() -> Unit,
        exceptionHandler: (CoroutineContext, Throwable) -> Unit
    ): Job = scope.launch(CoroutineExceptionHandler(exceptionHandler), block = command)
}
