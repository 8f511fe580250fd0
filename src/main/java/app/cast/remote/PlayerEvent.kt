/*
 * Events the cast player reports to observers; Loading, Playing and ProgressChanged carry a
 * content id, ad breaks, or position and duration in milliseconds.
 */
package app.cast.remote

import com.google.android.gms.cast.AdBreakInfo

sealed class PlayerEvent {
    object Buffering : PlayerEvent()
    object Idle : PlayerEvent()
    object Paused : PlayerEvent()
    object Ended : PlayerEvent()
    object Error : PlayerEvent()
    data class Loading(val contentId: String) : PlayerEvent()
    data class Playing(val adBreaks: List<AdBreakInfo>) : PlayerEvent()
    data class ProgressChanged(val progressMs: Long, val durationMs: Long) : PlayerEvent()
}
