package rw.afrikastream.afrikastream

import android.os.Bundle
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays a content's trailer full screen, from the url of its arguments (action_trailer), with the
 * player's own controls.
 */
class TrailerActivity : BaseActivity() {

    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trailer)
        player = SimpleExoPlayer.Builder(this).build().also {
            findViewById<PlayerView>(R.id.trailer_player).player = it
            it.setMediaItem(MediaItem.fromUri(TrailerActivityArgs.fromBundle(intent.extras!!).url))
            it.prepare()
            it.playWhenReady = true
        }
    }

    override fun onStop() {
        super.onStop()
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }
}
