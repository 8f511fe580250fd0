/*
 * Derives measure specs for a view: unless its layout height is MATCH_PARENT, both dimensions
 * become EXACTLY, with height taken from the parent width and aspectConfig's ratio.
 */
package app.fullscreen

import android.view.View
import android.view.View.MeasureSpec
import android.view.View.MeasureSpec.EXACTLY
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.media.core.player.api.VideoSize2
import kotlin.math.roundToInt

class AspectRatioMeasurer(val view: View) {

    var aspectConfig: VideoSize2? = null

    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): MeasureSpecResult {
        return view.getLayoutParams().run {
            if (height != MATCH_PARENT) {
                val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
                // A null aspectConfig falls back to 16:9, so width 1080 gives 1080 × 9/16 = 607.5,
                // rounded to 608.
                val calculatedHeight = (parentWidth.toFloat() * ((aspectConfig?.height ?: 9) * 1.0f / (aspectConfig?.width ?: 16))).roundToInt()
                MeasureSpecResult(MeasureSpec.makeMeasureSpec(parentWidth, EXACTLY), MeasureSpec.makeMeasureSpec(calculatedHeight, EXACTLY))
            } else MeasureSpecResult(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
