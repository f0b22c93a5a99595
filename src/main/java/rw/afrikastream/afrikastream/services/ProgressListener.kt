package rw.afrikastream.afrikastream.services

/**
 * Upload progress as a count out of a total. Given to RequestBodyWithProgress as its (Float) -> Unit
 * callback, it reports the fraction sent as a percentage out of 100.
 */
interface ProgressListener : (Float) -> Unit {
    fun onProgress(progress: Long, total: Long, done: Boolean)

    override fun invoke(fraction: Float) = onProgress((fraction * 100).toLong(), 100, fraction >= 1f)
}
