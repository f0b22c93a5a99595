/*
 * Shows three language radio buttons, preselects one from the app language and then from
 * LocaleHelper, and on OK applies the chosen locale and moves on to the onboarding slider. The
 * incoming intent's data, action, type and EXTRA_STREAM are copied onto the new intent, so shared
 * or linked content reaches the next screen. After that this screen finishes.
 */
package rw.afrikastream.afrikastream

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_language_selection.*
import rw.afrikastream.afrikastream.util.LocaleHelper

class LanguageSelectionActivity : BaseActivity() {

    private fun bindUI() {

        when (MainApplication.getAppLanguage()) {
            "en" -> rb_english?.isChecked = true
            "fr" -> rb_french?.isChecked = true
            "rw" -> rb_kinyarwanda?.isChecked = true
        }

        btn_ok?.setOnClickListener {

            // Only the first checked button counts; if none is checked, no locale is applied but
            // onboarding still launches.
            when {
                rb_english?.isChecked == true -> {
                    MainApplication.applyLocale(this, "en")
                }
                rb_french?.isChecked == true -> {
                    MainApplication.applyLocale(this, "fr")
                }
                rb_kinyarwanda?.isChecked == true -> {
                    MainApplication.applyLocale(this, "rw")
                }
            }

            launchOnBoardingScreen()
        }

        // Runs after the first preselection, so LocaleHelper's language overrides it for "fr" and
        // "rw". For "en" or any other value, the earlier choice stays.
        showLanguageSelection()

    }

    private fun launchOnBoardingScreen() {
        val intent = Intent(this, OnBoardingSliderActivity::class.java)
        if (this.intent.data != null)
            intent.data = this.intent.data
        if (this.intent.action != null)
            intent.action = this.intent.action
        if (this.intent.type != null)
            intent.type = this.intent.type
        this.intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { intent.putExtra(Intent.EXTRA_STREAM, it) }
        startActivity(intent)
        // Finishing removes the language screen from the back stack, so Back from onboarding does
        // not return here.
        finish()
    }

    private fun showLanguageSelection() {
        val language = LocaleHelper.getLanguage(baseContext)
        when (language) {
            "fr" -> rb_french.isChecked = true
            "rw" -> rb_kinyarwanda.isChecked = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_selection)
        bindUI()
    }


}
