/*
 * Hosts a ViewPager whose anonymous adapter inflates one page per index, filling its title and
 * text from the paired resource arrays. A page-change listener relabels the bottom button. The
 * button either moves forward one page or, on the last page, hands over to launchLoginScreen, as
 * the skip control does.
 */
package rw.afrikastream.afrikastream

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import rw.afrikastream.afrikastream.repository.Repository

/**
 * Must not exceed the length of titles and texts, which instantiateItem indexes by position.
 */
private const val NUM_PAGES = 4

/**
 * Shown once, after the language choice: NUM_PAGES pages presenting the app. Next moves on, skip
 * or the last page's button records the visit and opens the sign-in, passing the launching
 * intent's link or shared file on.
 */
class OnBoardingSliderActivity : BaseActivity() {

    private val titles = intArrayOf(R.string.onboarding_title_1, R.string.onboarding_title_2, R.string.onboarding_title_3, R.string.onboarding_title_4)
    private val texts = intArrayOf(R.string.onboarding_text_1, R.string.onboarding_text_2, R.string.onboarding_text_3, R.string.onboarding_text_4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_slider)

        val pager = findViewById<ViewPager>(R.id.onboarding_pager)
        val next = findViewById<TextView>(R.id.onboarding_next)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = NUM_PAGES

            override fun isViewFromObject(view: View, page: Any) = view == page

            // The inflated view also serves as the page key, which is why isViewFromObject can
            // compare by identity and destroyItem can cast it back.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = LayoutInflater.from(container.context).inflate(R.layout.item_onboarding_page, container, false)
                page.findViewById<TextView>(R.id.onboarding_page_title).setText(titles[position])
                page.findViewById<TextView>(R.id.onboarding_page_text).setText(texts[position])
                // Inflating with attachToRoot false leaves the page detached, so it is added here
                // and removed again in destroyItem.
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                container.removeView(page as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                next.setText(if (position == NUM_PAGES - 1) R.string.onboarding_start else R.string.onboarding_next)
            }
        })
        next.setOnClickListener {
            // With four pages, a tap on page 2 moves to page 3, and a tap on page 3, the last,
            // opens sign-in instead.
            if (pager.currentItem < NUM_PAGES - 1) pager.currentItem = pager.currentItem + 1 else launchLoginScreen()
        }
        findViewById<View>(R.id.onboarding_skip).setOnClickListener { launchLoginScreen() }
    }

    private fun launchLoginScreen() {
        Repository.setOnBoardingSliderVisited(true)
        val loginIntent = Intent(this, MobileNumberVerification::class.java)
        // Like the start screen: a deep link wins over a shared file.
        loginIntent.action = intent.action
        // Setting the data and type together keeps both, since setting the data alone would clear
        // the type.
        loginIntent.setDataAndType(intent.data, intent.type)
        if (intent.data == null) {
            intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { loginIntent.putExtra(Intent.EXTRA_STREAM, it) }
        }
        startActivity(loginIntent)
        // Finishing removes the slider from the back stack, so Back from sign-in does not return
        // here.
        finish()
    }
}
