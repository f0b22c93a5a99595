/*
 * View model for BisoActivity that adds nothing beyond BaseViewModel and its Events type.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui

import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

@Deprecated(message = "Removed biso activity")
class BisoViewModel : BaseViewModel<BisoActivity.Events>(){

}
