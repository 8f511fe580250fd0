/*
 * Immutable AdBreakStartState holder whose data class gives it value equality and copying.
 */
package app.playback.state

import ads.vast.model.AdBreak

data class AdBreakStartStateImpl(
  override val adBreakIndex: Int,
  override val adBreak: AdBreak
): AdBreakStartState
