// Stand-in for anko-commons (not served): only what the app calls.
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
private val backgroundExecutor by lazy { Executors.newCachedThreadPool() }

/** Runs [f] on the main thread: at once when called there, else posted to it. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else mainHandler.post { f() }
}

/** Runs [task] on a background thread; the Future holds its result or its exception. */
fun <T, R> T.doAsyncResult(task: T.() -> R): Future<R> = backgroundExecutor.submit<R> { task() }
