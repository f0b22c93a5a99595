package rw.afrikastream.afrikastream.bisonabiso.ui.player

import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.ui.messages.messages.fullScreenVideo.FullScreenVideoPlayerActivity

/**
 * The chat video player keeps its state in the activity, so this holds only the base view model's.
 */
class FullScreenVideoPlayerViewModel : BaseViewModel<FullScreenVideoPlayerActivity.Events>()
