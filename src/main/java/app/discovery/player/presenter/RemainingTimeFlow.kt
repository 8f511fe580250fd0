package app.discovery.player.presenter

import app.format.DurationFormatter.formatDuration
import io.reactivex.Observable

class RemainingTimeFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<String>> {
    override fun invoke() = owner.durationMsObservable
        .map { formatRemainingTime(owner, it) }

    companion object {
        fun formatRemainingTime(owner: DiscoveryPlayerPresenterDelegate, durationInStreamTime: Long): String {
            // Converted from stream time to content time, clamped at zero so the label is never
            // negative.
            return formatDuration(maxOf(0L, owner.playerTimeConversionUtil.adjustPosition(durationInStreamTime)))
        }
    }
}
