package rw.afrikastream.afrikastream.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

/**
 * Inflate layout
 * Extension fun called from ViewGroup parent
 * @param layoutResId
 * @param attachToRoot
 */
fun ViewGroup.inflate(@LayoutRes layoutResId: Int, attachToRoot: Boolean = false): View {
    // Passing this as root applies its layout params even when attachToRoot is false.
    return LayoutInflater.from(context).inflate(layoutResId, this, attachToRoot)
}
