/*
 * Immutable AdInfo value that locates one linear ad within its break, giving both indices.
 */
package app.playback.state

import ads.beacon.event.AdInfo
import ads.vast.model.AdBreak
import ads.vast.model.LinearAd

data class AdStateImpl(
  override val adIndexInBreak: Int,
  override val adBreakIndex: Int,
  override val ad: LinearAd,
  override val adBreak: AdBreak
) : AdInfo
