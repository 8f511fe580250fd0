/*
 * Lets callers read an optional trigger time cap from different output events.
 */
package ads.seek.state

import ads.vast.common.Instant

interface HasTriggerTimeCap {
    val triggerTimeCap: Instant?
}
