package app.discovery.player.presenter

import app.player.util.format.formatDuration

class RemainingTimeFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    override fun invoke() = owner.durationMsObservable.value
        .map { formatRemainingTime(owner, it) }

    companion object {
        fun formatRemainingTime(owner: DiscoveryPlayerPresenterDelegate, durationInStreamTime: Long): String {
            // Subtracts offsetMs and clamps at zero: 5000 with an offset of 8000 formats 0, never
            // a negative.
            return formatDuration(maxOf(0L, durationInStreamTime - owner.playerTimeConversionUtil.offsetMs))
        }
    }
}
