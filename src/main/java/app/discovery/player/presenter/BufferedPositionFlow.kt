/*
 * Maps each tick of the owner's position stream to the player's buffered position in milliseconds,
 * ignoring the tick's value.
 */
package app.discovery.player.presenter

import io.reactivex.Observable

class BufferedPositionFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<Long>> {
    override fun invoke() = owner.positionObservable()
        .map { bufferedPositionMs(owner, it) }

    companion object {
        fun bufferedPositionMs(owner: DiscoveryPlayerPresenterDelegate, it: Long): Long {
            // Yields 0 while no player exists.
            return owner.exoPlayerWrapper.exoPlayer?.bufferedPosition ?: 0
        }
    }
}
