/*
 * Draws a centred row of dots, one per page of the attached ViewPager, with the current page's dot
 * filled and the rest faded. Nothing is drawn until setViewPager is called. That call reads the
 * page count and current page, then registers two listeners. A data-set observer on the adapter
 * keeps pageCount in step with the adapter, and a page-change listener keeps currentPage in step
 * with the pager. Both listeners only write their field and call invalidate, and onDraw lays out
 * the dots from those two fields alone.
 */
package rw.afrikastream.afrikastream.views

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * One dot per page of a ViewPager, centred; the dot of the current page is filled, the others
 * faded.
 */
class FixedInkPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Sizes are in pixels: density scales a 3dp radius and an 8dp gap, giving 9px and 24px at
     * density 3.
     */
    private val dotRadius = 3 * resources.displayMetrics.density
    private val gap = 8 * resources.displayMetrics.density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; alpha = 0x60 }
    private var pageCount = 0
    private var currentPage = 0
    /**
     * Reads the count through pager, so a missing pager or adapter gives zero dots.
     */
    private val pageCountObserver = object : DataSetObserver() {
        override fun onChanged() {
            pageCount = pager?.adapter?.count ?: 0
            invalidate()
        }
    }
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            invalidate()
        }
    }
    private var pager: ViewPager? = null
    private var observedAdapter: PagerAdapter? = null

    fun setViewPager(viewPager: ViewPager) {
        pager = viewPager
        // Detaching from the adapter observed before keeps the observer on one adapter at a time
        // when setViewPager is called again.
        observedAdapter?.unregisterDataSetObserver(pageCountObserver)
        observedAdapter = viewPager.adapter
        observedAdapter?.registerDataSetObserver(pageCountObserver)
        pageCount = viewPager.adapter?.count ?: 0
        currentPage = viewPager.currentItem
        // Removing before adding keeps a repeated setViewPager from registering the same listener
        // twice.
        viewPager.removeOnPageChangeListener(pageChangeListener)
        viewPager.addOnPageChangeListener(pageChangeListener)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val step = 2 * dotRadius + gap
        // The row is pageCount * step - gap wide and starts half the spare width in. At density 1
        // the radius is 3, the gap 8 and the step 14; three pages make a row 34 wide, so in a view
        // 100 wide the centres land at 36, 50 and 64. With zero pages the loop draws nothing.
        var x = (width - (pageCount * step - gap)) / 2 + dotRadius
        for (page in 0 until pageCount) {
            canvas.drawCircle(x, height / 2f, dotRadius, if (page == currentPage) selectedPaint else unselectedPaint)
            x += step
        }
    }
}
