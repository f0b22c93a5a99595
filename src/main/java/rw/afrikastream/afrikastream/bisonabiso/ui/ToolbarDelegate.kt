/*
 * Wraps the toolbar found in a fragment's view so callers can set its title, subtitle, colours,
 * icon and menu. If no toolbar was found, every setter does nothing. setupToolbar connects the
 * navigation icon to navigateUp. navigateUp asks the listener first, then the NavController, and
 * finally falls back to the activity's back press.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.afrikastream.mtnrw.R
import rw.afrikastream.afrikastream.bisonabiso.internal.toColor

class ToolbarDelegate(private val fragment: Fragment) {
    var toolbarNavigateUpListener: ToolbarNavigateUpListener? = null
    /**
     * Looked up once, at construction, so the delegate must be created after the fragment's view
     * exists; otherwise the toolbar stays null for the delegate's lifetime.
     */
    private var toolbar: Toolbar? = fragment.view?.findViewById<View>(R.id.toolbar) as? Toolbar


    /**
     * Looked up again on every read; any failure to find a NavController for the view gives null
     * instead of an exception.
     */
    private val navController: NavController?
        get() {
            try {
                fragment.view?.let {
                    return Navigation.findNavController(it)
                }
            } catch (e: Throwable) {
                e.message
            }

            return null

        }

    fun clearMenu() = toolbar?.menu?.clear()

    val menu get() = toolbar?.menu

    /**
     * The let runs on the inflate result, so the method returns the toolbar's menu after
     * inflating, or null when there is no toolbar.
     */
    fun inflateMenu(@MenuRes menuRes: Int) = toolbar?.inflateMenu(menuRes).let { toolbar?.menu }

    fun navigateUp() {
        if (toolbarNavigateUpListener?.onNavigateUp() == true) {
            return
        }
        if (navController?.navigateUp() == true) {
            return
        } else {
            fragment.activity?.onBackPressed()
        }
    }

    fun setToolbarBackground(@ColorRes colorResource: Int) {
        val color = fragment.context?.toColor(colorResource) ?: Color.WHITE
        toolbar?.setBackgroundColor(color)
    }

    fun setToolbarNavigationIcon(@DrawableRes iconResource: Int) {
        toolbar?.setNavigationIcon(iconResource)
    }

    fun setToolbarSubTitle(@StringRes subTitleRes: Int) {
        toolbar?.setSubtitle(subTitleRes)
    }

    fun setToolbarSubTitle(subTitle: String) {
        toolbar?.setSubtitle(subTitle)
    }

    /**
     * Setting a title also clears the subtitle, so call setToolbarSubTitle after setting the
     * title.
     */
    fun setToolbarTitle(@StringRes titleRes: Int) {
        toolbar?.setTitle(titleRes)
        toolbar?.subtitle = null
    }

    fun setToolbarTitle(title: String) {
        toolbar?.setTitle(title)
        toolbar?.subtitle = null
    }

    fun setToolbarTitleColor(@ColorRes colorResource: Int) {
        val color = fragment.context?.toColor(colorResource) ?: Color.BLACK
        toolbar?.setTitleTextColor(color)
    }

    fun setupToolbar() {
        toolbar?.setNavigationOnClickListener { navigateUp() }
    }
}
