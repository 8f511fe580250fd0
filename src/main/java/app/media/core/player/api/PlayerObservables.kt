/*
 * Exposes RxJava streams of player state, up-next item clicks and autoplay on/off flags.
 */
package app.media.core.player.api

import f.a.player.item.MediaItem as MediaItem2
import io.reactivex.Observable

interface PlayerObservables {

    val playerStateObservable : Observable<PlayerEvent>

    val upNextClickedObservable : Observable<MediaItem2>

    val autoPlayObservable: Observable<Boolean>

}
