package ad.obstruction

import ads.beacon.event.PlayerEvent2
import ads.timeline.TimelineSource
import ads.vast.common.Duration
import io.reactivex.p_2

/**
 * Streams a module may subscribe to; OmsdkModuleImpl listens only to moduleEvents.
 */
interface CoordinatorApi {
    val streamEvents: p_2<TimelineSource>
    val outputEvents: p_2<Any>
    val moduleEvents: p_2<PlayerEvent2>
    val adSession: Duration
}
