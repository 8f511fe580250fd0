/*
 * Contract for a playback coordinator: timeline and output streams, current position, and
 * teardown.
 */
package app.coordinator

import ads.timeline.TimelineSource
import ads.vast.common.Instant
import io.reactivex.Observable

interface CoordinatorApi {

  val streamEvents: Observable<TimelineSource>
  val outputEvents: Observable<Any>

  val position: Instant

  fun release()
}
