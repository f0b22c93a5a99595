package rw.afrikastream.afrikastream.architecture.paging

import java.util.concurrent.Executor

/**
 * Lets at most one request of each type run at a time. A request runs on the executor and must
 * end with recordSuccess or recordFailure on the callback it is given, which frees its type.
 */
class PagingRequestHelper(private val executor: Executor) {

    enum class RequestType { INITIAL, BEFORE, AFTER }

    private val running = mutableSetOf<RequestType>()

    /**
     * Returns false, without running the request, while one of the same type is still running.
     */
    fun runIfNotRunning(type: RequestType, request: (Callback) -> Unit): Boolean {
        synchronized(running) {
            if (!running.add(type)) return false
        }
        executor.execute { request(Callback(type)) }
        return true
    }

    inner class Callback(private val type: RequestType) {
        fun recordSuccess() = finish()

        fun recordFailure(@Suppress("UNUSED_PARAMETER") throwable: Throwable) = finish()

        private fun finish() {
            synchronized(running) { running.remove(type) }
        }
    }
}
