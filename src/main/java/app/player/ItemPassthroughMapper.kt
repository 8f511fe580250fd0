/*
 * Identity Rx mapper that returns each TrackChange unchanged wherever a Function is required.
 */
package app.player

import app.media.core.player.api.TrackChange
import io.reactivex.functions.Function

object ItemPassthroughMapper : Function<TrackChange<*>, TrackChange<*>> {
    override fun apply(it: TrackChange<*>): TrackChange<*> {
        return it
    }
}
