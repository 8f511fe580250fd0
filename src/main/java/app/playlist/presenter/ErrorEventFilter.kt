/*
 * Passes only AdClicked player events downstream and filters out every other event.
 */
package app.playlist.presenter

import io.reactivex.functions.Predicate
import player.plugin.event.PlayerEvent as AdEvent

object ErrorEventFilter: Predicate<AdEvent> {
    override fun test(event: AdEvent): Boolean {
        return event is AdEvent.AdClicked
    }
}
