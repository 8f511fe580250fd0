package ad.result

import io.reactivex.y
import f.a.player.item.MediaItem2

interface ResultSource {

  /**
   * Each load takes a key; loadLatest takes only the request.
   */
  fun load(request: MediaItem2, key: String): y<Result2>

  fun loadLatest(request: MediaItem2): y<Result2>

  fun isReady(): Boolean

  fun setAvailable(available: Boolean)
}
