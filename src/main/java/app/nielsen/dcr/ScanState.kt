/*
 * State carried through the provider's scan over stream events, seeded with position Instant(-1)
 * and defaults elsewhere.
 */
package app.nielsen.dcr

import ads.beacon.event.AdInfo
import ads.vast.common.Instant
import app.nielsen.NielsenPayload

data class ScanState(
        val streamPosition: Instant,
        val payload: NielsenPayload? = null,
        val isPlaying: Boolean = false,
        val adState: AdInfo? = null,
        val completePayload: NielsenPayload? = null
)
