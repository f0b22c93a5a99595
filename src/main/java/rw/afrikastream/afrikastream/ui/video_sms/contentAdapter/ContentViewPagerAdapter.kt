/*
 * Keeps a category id for each tab alongside the fragments and titles held by the base adapter.
 * Positions line up only if every tab is added through this overload.
 */
package rw.afrikastream.afrikastream.ui.video_sms.contentAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import rw.afrikastream.afrikastream.architecture.BaseViewPagerAdapter

class ContentViewPagerAdapter(manager: FragmentManager) : BaseViewPagerAdapter(manager) {

    private val categoriesList = mutableListOf<Int?>()

    fun addFragWithTitle(fragment: Fragment, title: String, categoryId: Int?) {
        addFragWithTitle(fragment, title)
        categoriesList.add(categoryId)
    }

    fun getCategoryId(position: Int): Int? {
        // Positions past the end return null, the same as a tab with no category.
        return if(position < categoriesList.size) categoriesList[position] else null
    }
}
