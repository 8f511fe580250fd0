/*
 * Posts LEARNMORE to the host's events for every player event it receives, without looking at the
 * event.
 */
package app.playlist.presenter

import app.analytics.events.ButtonAction
import io.reactivex.functions.Consumer
import player.plugin.event.PlayerEvent as AdEvent

class LearnMoreConsumer(private val host: KoinEventHost) : Consumer<AdEvent> {
    override fun accept(event: AdEvent) {
        host.events.value = ButtonAction.LEARNMORE
    }
}
