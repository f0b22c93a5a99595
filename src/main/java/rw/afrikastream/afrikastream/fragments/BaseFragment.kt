/*
 * Applies the saved dark-mode setting as the app's default night mode when the fragment is
 * created, and offers an optional toolbar helper. Subclasses must call setupToolbar before the
 * title setters have any effect, because until then the delegate is null.
 */
package rw.afrikastream.afrikastream.fragments

import android.os.Bundle
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import rw.afrikastream.afrikastream.bisonabiso.ui.ToolbarDelegate
import rw.afrikastream.afrikastream.repository.settings.SharedPreferencesSettingsRepository

abstract class BaseFragment : Fragment() {

    private var toolbarDelegate: ToolbarDelegate? = null

    protected fun setupToolbar(@MenuRes menuRes: Int? = null, setupDelegate: Boolean = true) {
        // Each call builds a new delegate and replaces any earlier one. With setupDelegate false,
        // the delegate still handles titles and menus, but its setupToolbar step is skipped.
        toolbarDelegate = ToolbarDelegate(this)
        if (setupDelegate)
            toolbarDelegate?.setupToolbar()

        menuRes?.let { menu -> toolbarDelegate?.inflateMenu(menu) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferenceRepository = SharedPreferencesSettingsRepository
        val isDarkModeEnabled = preferenceRepository.isDarkMode()

        // This runs on every fragment creation, so a changed setting takes effect app-wide from
        // the next fragment onward.
        AppCompatDelegate.setDefaultNightMode(if (isDarkModeEnabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }

    fun setToolbarTitle(@StringRes resId: Int) {
        toolbarDelegate?.setToolbarTitle(resId)
    }

    fun setToolbarTitle(title: String) {
        toolbarDelegate?.setToolbarTitle(title)
    }
}
