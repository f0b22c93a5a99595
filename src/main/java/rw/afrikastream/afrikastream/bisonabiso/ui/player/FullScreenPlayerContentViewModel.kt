/*
 * Holds the VideoContent list for FullScreenPlayerContentActivity as observable LiveData, with
 * events typed by that activity's Events.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.player

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.repository.models.VideoContent
import rw.afrikastream.afrikastream.ui.video_sms.fullScreen.FullScreenPlayerContentActivity

class FullScreenPlayerContentViewModel:BaseViewModel<FullScreenPlayerContentActivity.Events>() {
    val videos = MutableLiveData<List<VideoContent>>()
}
