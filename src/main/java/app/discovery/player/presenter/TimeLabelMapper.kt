package app.discovery.player.presenter

import app.format.DurationFormatter
import io.reactivex.Observable

internal class TimeLabelMapper(private val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<String>> {

    override fun invoke(): Observable<String> {
        return owner.playPositionEndEvents.map { formatRemainingTime(owner, it) }
    }

    companion object {

        /**
         * The label is the current time minus the player's live offset. For example, 95000 -
         * 5000 gives 90000 ms, which is then formatted.
         */
        @JvmStatic
        fun formatRemainingTime(owner: DiscoveryPlayerPresenterDelegate, position: Long) =
                DurationFormatter.formatDuration(owner.playerEventsCoordinator.currentTimeMs().minus(owner.exoPlayerWrapper.liveOffsetMs))
    }

}
