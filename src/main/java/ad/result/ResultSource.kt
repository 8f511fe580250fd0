/*
 * Contract for loading results for a media item, either by key or the latest, plus readiness and
 * availability flags.
 */
package ad.result

import io.reactivex.Single
import f.a.player.item.MediaItem as MediaItem2

interface ResultSource {

  fun load(request: MediaItem2, key: String?): Single<Result2>

  fun loadLatest(request: MediaItem2): Single<Result2>

  fun isReady(): Boolean

  fun setAvailable(available: Boolean)
}
