/*
 * A shared click listener that ignores every click, so one instance serves any view.
 */
package rw.afrikastream.afrikastream.fragments

import android.view.View

internal object BindUiNoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) = Unit
}
