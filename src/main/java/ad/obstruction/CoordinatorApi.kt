/*
 * Exposes the event streams and ad session duration a module reads; OmsdkModuleImpl subscribes
 * only to moduleEvents.
 */
package ad.obstruction

import ads.beacon.event.PlayerEvent2
import ads.timeline.TimelineSource
import ads.vast.common.Duration
import io.reactivex.Observable

interface CoordinatorApi {
    val streamEvents: Observable<TimelineSource>
    val outputEvents: Observable<Any>
    val moduleEvents: Observable<PlayerEvent2>
    val adSession: Duration
}
