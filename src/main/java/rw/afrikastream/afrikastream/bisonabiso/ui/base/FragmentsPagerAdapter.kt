package rw.afrikastream.afrikastream.bisonabiso.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import rw.afrikastream.afrikastream.architecture.BaseViewPagerAdapter

/**
 * Tab pages: the fragments added with addFragment, in that order, with their titles.
 */
class FragmentsPagerAdapter(manager: FragmentManager) : BaseViewPagerAdapter(manager) {

    fun addFragment(fragment: Fragment, title: String) = addFragWithTitle(fragment, title)
}
