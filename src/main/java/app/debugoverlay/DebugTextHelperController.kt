/*
 * Starts or stops an ExoPlayer DebugTextViewHelper as the overlay is enabled or disabled, and
 * clears gathered extra information when it is disabled. The nested helper intercepts each debug
 * string ExoPlayer builds and republishes it as an Information state through
 * PlayerDebugViewManager's stateSubject.
 */
package app.debugoverlay

import android.content.Context
import android.widget.TextView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.DebugTextViewHelper

class DebugTextHelperController(
        val context: Context,
        val extraDebugInfoHelper: ExtraDebugInfoHelper,
        val playerDebugViewManager: PlayerDebugViewManager
) {
    val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    var textViewHelper: DebugTextViewHelper? = null

    fun onStateChanged(state: PlayerDebugState) {
        when (state) {
            is PlayerDebugState.EnableState -> {
                if (state.isEnabled) {
                    // Does nothing until a helper has been assigned to textViewHelper.
                    textViewHelper?.start()
                } else {
                    textViewHelper?.stop()
                    // Emptying the shared helper means re-enabling starts with no stale values or
                    // segments.
                    extraDebugInfoHelper.run {
                        extraInfoByType.clear()
                        videoSegments.clear()
                        audioSegments.clear()
                    }
                }
            }
            else -> {
            }
        }
    }

    class InfoCapturingTextViewHelper(player: SimpleExoPlayer, textView: TextView, private val playerDebugViewManager: PlayerDebugViewManager)
        : DebugTextViewHelper(player, textView) {
        override fun getDebugString(): String {
            val debugString = super.getDebugString()
            // Everything after the first line is published as debug information
            val stripStart = debugString.substringAfter("\n")
            // If the string has no newline, substringAfter returns it whole, so the full text is
            // published.
            playerDebugViewManager.stateSubject.subject.onNext(PlayerDebugState.Information(stripStart))
            // The text view still receives the full string, first line included.
            return debugString
        }
    }

}
