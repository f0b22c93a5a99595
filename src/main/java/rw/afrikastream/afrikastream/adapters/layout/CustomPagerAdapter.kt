/*
 * Pager adapter that inflates one page per item, fills it from that item and returns the page view
 * itself as the pager's key for that position. Despite the type parameter, pages are filled by
 * casting each item to Content, so the list must hold Content for a page to render. Items and
 * layout can change after construction, but nothing here notifies the pager.
 */
package rw.afrikastream.afrikastream.adapters.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.models.PaymentPlan

class CustomPagerAdapter<out T>(
    private val mCtx: Context,
    private val mItems: ArrayList<T>,
    private var mLayoutId: Int,
    private val mListener: LayoutAdapter.OnRowClickListener
) : PagerAdapter() {

    private val mInflater: LayoutInflater
    companion object {
        private val POSITION_ONE_COVER = "pos_1"
    }

    init {
        this.mInflater = LayoutInflater.from(mCtx)
    }

    override fun getCount(): Int {
        return mItems.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the inflated page, so a view matches its key only when it is
        // that same page.
        return view == `object`
    }

    fun getItemAt(position: Int): T {

        return mItems[position]
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {

        // Inflated without attaching and added just below, so the page joins the container only
        // once it is filled.
        val layout: ViewGroup = mInflater.inflate(mLayoutId, view, false) as ViewGroup

        val group = setupContentView(mItems[position], layout)

        view.addView(group)

        return group
    }

    fun addItem(item: @UnsafeVariance T) {

        mItems.add(item)
    }

    private fun setupContentView(item: @UnsafeVariance T, layout: ViewGroup): ViewGroup {

        val b = item

        // A null item leaves the inflated layout unfilled, but it is still returned as a page.
        if (b != null) {

            val content = b as Content

            layout.findViewById<TextView>(com.afrikastream.mtnrw.R.id.content_name).text = content.name

            val cover = layout.findViewById<ImageView>(com.afrikastream.mtnrw.R.id.content_thumbnail)

            Glide.with(mCtx)
                .load(content.getImage(POSITION_ONE_COVER))
                .placeholder(R.drawable.featured_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(cover)

            // Only a tap on the cover, not the whole page, reports the item as Content to the row
            // listener.
            cover.setOnClickListener {

                mListener.onItemClick(b as Content)
            }

            layout.findViewById<TextView>(R.id.content_description).text =
                content.description
        }

        return layout
    }

    private fun setupPaymentPlanView(item: @UnsafeVariance T, layout: ViewGroup): ViewGroup {

        val plan = item as PaymentPlan

        Glide.with(mCtx).load(plan.cover).into(layout.findViewById<ImageView>(R.id.plan_cover))

        layout.findViewById<TextView>(R.id.plan_name).text = plan.name
        layout.findViewById<TextView>(R.id.plan_price).text = plan.display_price
        layout.findViewById<TextView>(R.id.plan_validity).text = plan.validity
        layout.findViewById<TextView>(R.id.plan_duration).text = plan.duration

        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

        container.removeView(`object` as View)
    }

    fun setLayout(layout: Int) {

        // Only pages inflated after this call use the new layout; pages already created keep the
        // old one.
        this.mLayoutId = layout
    }

    interface Listener<T> {

        fun onPageClick(item: T)
    }
}
