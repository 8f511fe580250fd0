/*
 * Wraps an ad break so it can be passed around as an AdBreakProvider.
 */
package ad.ui.signaling

import ads.beacon.event.AdBreakProvider
import ads.vast.model.AdBreak

data class AdBreakPayload(override val adBreak: AdBreak) : AdBreakProvider
