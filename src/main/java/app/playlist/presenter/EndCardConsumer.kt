/*
 * Turns each emitted media item into an ENDCARD button action on the host's single-event LiveData;
 * the item itself is never inspected.
 */
package app.playlist.presenter

import app.analytics.events.ButtonAction
import io.reactivex.functions.Consumer
import f.a.player.item.MediaItem as MediaItem2

class EndCardConsumer(private val host: KoinEventHost) : Consumer<MediaItem2> {
    override fun accept(item: MediaItem2) {
        host.events.value = ButtonAction.ENDCARD
    }
}
