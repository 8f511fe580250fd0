/*
 * Accepts only VideoError player events, which VideoStateReporter's cast to VideoError needs.
 */
package app.errors.reporting

import app.media.core.player.api.PlayerEvent
import io.reactivex.functions.Predicate

object VideoStatePredicate : Predicate<PlayerEvent> {
    override fun test(t: PlayerEvent): Boolean = t is PlayerEvent.VideoError
}
