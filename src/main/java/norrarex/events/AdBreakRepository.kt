/*
 * Declares the source that loads live ad break metadata from a URL.
 */
package norrarex.events

import ads.vast.common.Url
import ads.vast.model.AdBreak
import io.reactivex.Single

interface AdBreakRepository {
  fun getLiveAdBreakMetadata(url: Url): Single<List<AdBreak>>
}
