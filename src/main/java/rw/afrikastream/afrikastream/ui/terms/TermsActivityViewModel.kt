/*
 * A view model with no state beyond what BaseViewModel supplies, typed by TermsActivity's events.
 */
package rw.afrikastream.afrikastream.ui.terms

import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

class TermsActivityViewModel : BaseViewModel<TermsActivity.Events>()
