/*
 * A `DefaultTimeBar` that scrubs by half the cached view's skip jump, with a floor of 1000 ms. It
 * treats media rewind and fast-forward keys as D-pad left and right. When a `CastPositionMapper`
 * is attached, it shortens the shown duration by the mapper's cached position.
 */
package com.veltavo.playerview.controls.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import ads.ssai.overlay.CastPositionMapper
import app.fullscreen.PlayerViewCache
import com.google.android.exoplayer2.ui.DefaultTimeBar
import kotlin.math.max

class AdAwareTimeBar(context: Context, attrs: AttributeSet?) : DefaultTimeBar(context, attrs) {

    var scrubStepDuration: Int = 1000
        set(stepDuration) {
            field = stepDuration
            // Setting the step also updates the base class's key increment, so a later change
            // takes effect on the next key press.
            setKeyTimeIncrement(stepDuration.toLong())
        }

    private var timeConversionUtil: CastPositionMapper? = null

    init {
        // The `!!` means `PlayerViewCache.cachedView` must be set before this view is inflated. A
        // skip jump of 10000 gives 5000 ms, and 1500 gives 750, which is raised to 1000.
        val skipJumpMs = max(PlayerViewCache.cachedView!!.skipJumpMs / 2, 1000)
        setKeyTimeIncrement(skipJumpMs.toLong())
        scrubStepDuration = skipJumpMs
    }

    // Rewind and fast-forward keys scrub like the D-pad.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val mappedKeycode = when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> KeyEvent.KEYCODE_DPAD_RIGHT
            KeyEvent.KEYCODE_MEDIA_REWIND -> KeyEvent.KEYCODE_DPAD_LEFT
            else -> keyCode
        }
        return super.onKeyDown(mappedKeycode, event)
    }

    fun setAdTimeConversionHandler(playerTimeConversionUtil: CastPositionMapper) {
        this.timeConversionUtil = playerTimeConversionUtil
    }

    override fun setDuration(duration: Long) {
        // With no mapper the duration is unchanged. With a duration of 600000 and a cached
        // position of 30000, the result is 570000, and a negative result is clamped to 0.
        val timeConvertedDur = duration - (timeConversionUtil?.cachedPosition ?: 0L)
        super.setDuration(max(0L, timeConvertedDur))
    }

}
