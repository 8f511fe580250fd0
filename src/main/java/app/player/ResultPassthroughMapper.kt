/*
 * Identity Rx mapper that passes each TrackChange through untouched, for APIs that expect a
 * mapping function.
 */
package app.player

import app.media.core.player.api.TrackChange
import io.reactivex.functions.Function

object ResultPassthroughMapper : Function<TrackChange<*>, TrackChange<*>> {
    override fun apply(it: TrackChange<*>): TrackChange<*> {
        return it
    }
}
