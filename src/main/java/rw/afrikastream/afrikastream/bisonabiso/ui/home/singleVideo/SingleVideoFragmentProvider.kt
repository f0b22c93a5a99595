package rw.afrikastream.afrikastream.bisonabiso.ui.home.singleVideo

import androidx.fragment.app.Fragment

/*
* Supplies the fragment itself as the owner for its ViewModels.
*/
class SingleVideoFragmentProvider(private val fragment: Fragment) : (() -> Fragment) {
    /**
     * Returns the same fragment on every call; nothing new is created.
     */
    override fun invoke(): Fragment = fragment
}
