/*
 * Bundles one ad break's details with the coordinator data: the break fields are stored directly,
 * and every remaining PlayerEvent member is delegated to coordinatorEventData.
 */
package ads.beacon.event

import ads.vast.common.Duration
import ads.vast.model.AdBreak

data class AdBreakEventData constructor(
        val coordinatorEventData: CoordinatorEventData,
        override val adBreak: AdBreak,
        override val adsTotalInBreak: Int,
        override val adBreakIndex: Int,
        override val duration: Duration
) : PlayerEvent.AdBreakEvent, PlayerEvent by coordinatorEventData
