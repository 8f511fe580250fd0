/*
 * Contract for resolving a media item: resolveContent starts the work and returns its disposable,
 * and the results and the resolved items arrive later on the two streams.
 */
package app.player.playlist

import ad.plugin.obstruction.ObstructionPluginApi
import ad.result.Result2
import ad.result.ResultSource
import f.a.player.item.MediaItem as MediaItem2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface ContentResolver2 {
    fun resolveContent(mediaItem: MediaItem2?, service: ResultSource?, garveVoPlugin: ObstructionPluginApi<*>?): Disposable
    val resultStream: Observable<Result2>
    val mediaItemStream: Observable<MediaItem2>
}
