/*
 * Forwards ExoPlayer time-bar scrub callbacks as ScrubAction values on one Rx stream, keeping the
 * time bar and position for each event. Subscribers tell start, move and stop apart by subtype.
 */
package app.mapping

import com.google.android.exoplayer2.ui.TimeBar
import io.reactivex.subjects.PublishSubject

class TimeBarScrubRelay : TimeBar.OnScrubListener {
    sealed class ScrubAction {
        abstract val positionMs: Long

        data class Start(val timeBar: TimeBar, override val positionMs: Long) : ScrubAction()
        data class Move(val timeBar: TimeBar, override val positionMs: Long) : ScrubAction()
        data class Stop(val timeBar: TimeBar, override val positionMs: Long) : ScrubAction()
    }

    val scrubActions = PublishSubject.create<ScrubAction>()

    override fun onScrubStart(timeBar: TimeBar, positionMs: Long) {
        scrubActions.onNext(ScrubAction.Start(timeBar, positionMs))
    }

    override fun onScrubMove(timeBar: TimeBar, positionMs: Long) {
        scrubActions.onNext(ScrubAction.Move(timeBar, positionMs))
    }

    /**
     * The canceled flag is not passed on, so a cancelled scrub looks the same as a completed one.
     */
    override fun onScrubStop(timeBar: TimeBar, positionMs: Long, canceled: Boolean) {
        scrubActions.onNext(ScrubAction.Stop(timeBar, positionMs))
    }
}
