/*
 * Read-only view of a linear ad and its position in breaks.
 */
package ads.beacon.event

import ads.vast.model.AdBreak
import ads.vast.model.LinearAd

interface AdInfo {
    val adIndexInBreak: Int
    val ad: LinearAd
    val adBreak: AdBreak
    val adBreakIndex: Int

}
