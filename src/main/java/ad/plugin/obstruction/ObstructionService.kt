/*
 * Service contract fed a player event holder, a delay, a media request and playback ranges through
 * setters. It then lists obstructions and streams visibility and events.
 */
package ad.plugin.obstruction

import io.reactivex.Observable
import f.a.player.ad.PlaybackRange
import f.a.player.item.MediaItem as MediaItem2
import player.plugin.event.PlayerEvent

interface ObstructionService {
  fun setHolder(holder: PlayerEvent)

  fun setDelay(delay: Long)

  fun setRequest(request: MediaItem2)

  fun setItems(items: List<PlaybackRange>)

  fun getObstructions(): List<Obstruction>

  fun observeVisibility(): Observable<Boolean>

  fun observeEvents(): Observable<Any>
}
