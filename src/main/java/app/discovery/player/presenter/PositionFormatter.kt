/*
 * Maps each content-time position from the delegate's contentPositionUpdates to a formatted
 * duration string, one label per position.
 */
package app.discovery.player.presenter

import app.format.DurationFormatter
import io.reactivex.Observable

internal class PositionFormatter(private val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<String>> {

    override fun invoke(): Observable<String> {
        return owner.contentPositionUpdates().map { formatPosition(owner, it) }
    }

    companion object {

        /**
         * The label depends only on positionInContentTime, handed to
         * DurationFormatter.formatDuration.
         */
        @JvmStatic
        fun formatPosition(owner: DiscoveryPlayerPresenterDelegate, positionInContentTime: Long) =
                DurationFormatter.formatDuration(positionInContentTime)
    }

}
