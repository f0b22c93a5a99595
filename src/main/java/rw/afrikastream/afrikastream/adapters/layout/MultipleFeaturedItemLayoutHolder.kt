/*
 * Binds a row of featured content to an auto-scrolling pager with a page indicator underneath.
 * Both views are looked up once per holder, the first time they are used. Each bind gives the
 * pager a new CustomPagerAdapter built from the row's sortedContents, then sets up and starts
 * auto-scrolling again. The indicator is attached only after the adapter is set.
 */
package rw.afrikastream.afrikastream.adapters.layout

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.models.LayoutRow
import rw.afrikastream.afrikastream.views.AutoScrollViewPager
import rw.afrikastream.afrikastream.views.FixedInkPageIndicator

internal class MultipleFeaturedItemLayoutHolder(
        parent: ViewGroup,
        private val listener: LayoutAdapter.OnRowClickListener,
        private val isKidsMode: Boolean,
        contextThemeWrapper: ContextThemeWrapper
) : BaseViewHolder<LayoutRow>(parent, R.layout.multiple_featured_item_layout, null, contextThemeWrapper) {

    private val featured_content_listing: AutoScrollViewPager by threadUnsafeLazy { itemView.findViewById<AutoScrollViewPager>(R.id.featured_content_listing) }
    private val indicator: FixedInkPageIndicator by threadUnsafeLazy { itemView.findViewById<FixedInkPageIndicator>(R.id.indicator) }

    override fun onBind(item: LayoutRow) {
        super.onBind(item)

        // A new adapter on every bind means a recycled holder shows only the newly bound row's
        // pages.
        featured_content_listing.adapter = CustomPagerAdapter(itemView.context, item.sortedContents, R.layout.content_featured, listener)

        featured_content_listing.interval = 4000
        featured_content_listing.isStopScrollWhenTouch
        featured_content_listing.setStopScrollWhenTouch(true)
        // A factor above one stretches each page transition, so the automatic scroll moves more
        // slowly than a swipe.
        featured_content_listing.setScrollDurationFactor(5.0)
        featured_content_listing.direction = AutoScrollViewPager.Direction.RIGHT
        // Scrolling starts after a delay of 3000, while the interval of 4000 set above governs the
        // spacing between later page changes.
        featured_content_listing.startAutoScroll(3000)

        // With cycling on, scrolling past the last page wraps back to the first.
        featured_content_listing.setCycle(true)

        // Attached after the new adapter is set, so the indicator reads the current page count.
        indicator.setViewPager(featured_content_listing)

        indicator.visibility = View.VISIBLE
        featured_content_listing.visibility = View.VISIBLE
    }

}
