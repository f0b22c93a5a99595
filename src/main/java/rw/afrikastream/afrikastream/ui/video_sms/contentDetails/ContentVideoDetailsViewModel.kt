/*
 * Declares no members of its own; all behaviour comes from BaseViewModel, parameterised with
 * ContentVideoDetailsFragment.Events.
 */
package rw.afrikastream.afrikastream.ui.video_sms.contentDetails

import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.repository.Repository

class ContentVideoDetailsViewModel(
        repo: Repository
) : BaseViewModel<ContentVideoDetailsFragment.Events>() {

}
