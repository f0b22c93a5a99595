/*
 * Clips the player to rounded corners. The radius is turned into pixels once, when the view is
 * built, while the outline follows the view's current width and height each time it is asked for.
 */
package rw.afrikastream.afrikastream.bisonabiso.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.exoplayer2.ui.PlayerView

/**
 * A PlayerView clipped to rounded corners.
 */
class RoundedPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {

    init {
        // Converts dp to pixels, e.g. 8 dp at density 2.0 gives 16 px.
        val radius = CORNER_RADIUS_DP * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Without this the outline only shapes shadows, and drawing is not clipped.
        clipToOutline = true
    }

    private companion object {
        const val CORNER_RADIUS_DP = 8f
    }
}
