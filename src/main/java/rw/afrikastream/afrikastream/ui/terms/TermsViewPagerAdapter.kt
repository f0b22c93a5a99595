package rw.afrikastream.afrikastream.ui.terms

import androidx.fragment.app.FragmentManager
import rw.afrikastream.afrikastream.architecture.BaseViewPagerAdapter

/**
 * The terms and privacy pages, in the order they are added.
 */
class TermsViewPagerAdapter(manager: FragmentManager) : BaseViewPagerAdapter(manager)
