/*
 * Shows the terms of use and the privacy policy as two tabs of a ViewPager, each page a
 * TermsFragment given what to load through a "url" argument. onCreate sets the layout, reads the
 * starting tab from the "position" extra, then binds the views, in that order, because bindUI
 * looks up views and the pager needs tabPosition. Tapping accept stores acceptance in the settings
 * repository, shows a toast and closes the screen.
 */
package rw.afrikastream.afrikastream.ui.terms

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseActivity
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.getCompatColor
import rw.afrikastream.afrikastream.extensions.setColorFilter
import rw.afrikastream.afrikastream.repository.settings.SharedPreferencesSettingsRepository

class TermsActivity : BaseActivity<TermsActivityViewModel, TermsActivity.Events>() {
    enum class Events {}

    override val viewModel: TermsActivityViewModel by viewModels {
        InjectorUtils.provideTermsActivityViewModelFactory(applicationContext)
    }

    private var pagesAdapter: TermsViewPagerAdapter? = null
    private var tabPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms)
        // 0, the default, is the terms tab and 1 the privacy tab, matching the order the pages are
        // added below.
        tabPosition = intent.getIntExtra("position", 0)
        bindUI()
    }

    private fun bindUI() {
        setupToolbar()
        initTermsPager()
        findViewById<MaterialButton>(R.id.btn_accept)?.setThrottleOnClickListener {
            Toast.makeText(this, getString(R.string.toast_msg_accept_terms), Toast.LENGTH_SHORT).show()
            SharedPreferencesSettingsRepository.setTermsAccepted(true)
            finish()
        }
    }

    private fun initTermsPager() {
        pagesAdapter = TermsViewPagerAdapter(supportFragmentManager)

        // Both pages load in the language the app sends to the server. The afrikastream.server
        // system property points them at another server (the stand-in).
        val host = (System.getProperty("afrikastream.server") ?: "https://app.example/").removeSuffix("/")
        // removeSuffix drops one trailing slash, so a host ending in "/" still joins "/v1/..."
        // with a single slash. Both URLs carry the same language value.
        val termsURL = "$host/v1/app/terms_and_conditions?language=${MainApplication.getAppLanguageToSendServer()}"
        val confidentialURL = "$host/v1/app/privacy_policy?language=${MainApplication.getAppLanguageToSendServer()}"

        val args = Bundle()
        args.putString("url", termsURL)
        pagesAdapter?.addFragWithTitle(TermsFragment.newInstance(args), getString(R.string.txt_terms_of_use))

        val args2 = Bundle()
        args2.putString("url", confidentialURL)
        pagesAdapter?.addFragWithTitle(TermsFragment.newInstance(args2), getString(R.string.txt_confidentiality_rules))

        // The adapter is attached before setupWithViewPager so that the tabs take their titles
        // from addFragWithTitle.
        findViewById<ViewPager>(R.id.termsViewPager)?.adapter = pagesAdapter
        findViewById<TabLayout>(R.id.tabLayout)?.setupWithViewPager(findViewById<ViewPager>(R.id.termsViewPager))
        findViewById<ViewPager>(R.id.termsViewPager)?.setCurrentItem(tabPosition, true)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The navigation icon exists only after home-as-up is enabled, so the tint has to follow
        // that call.
        findViewById<Toolbar>(R.id.toolbar)?.navigationIcon?.setColorFilter(getCompatColor(R.color.terms_toolbar_navigation_icon))
        // The up arrow acts like back and leaves without recording acceptance.
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { onBackPressed() }
    }
}
