/*
 * Describes an ad break that has started, together with its index.
 */
package app.playback.state

import ads.vast.model.AdBreak

interface AdBreakStartState {
  val adBreakIndex: Int
  val adBreak: AdBreak
}
