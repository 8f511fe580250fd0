/*
 * Bundles a linear ad with its break and its index in that break, plus an interactive flag that
 * the provider interface does not declare.
 */
package ad.ui.signaling

import ads.beacon.event.AdDataProvider
import ads.vast.model.AdBreak
import ads.vast.model.LinearAd

data class AdPayload(
    override val adBreak: AdBreak,
    override val ad: LinearAd,
    override val adIndexInBreak: Int,
    val isInteractive: Boolean
) : AdDataProvider
