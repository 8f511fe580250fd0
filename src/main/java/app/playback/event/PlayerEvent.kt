/*
 * Shared contract for player events, each exposing the Instant where it happened.
 */
package app.playback.event

import ads.vast.common.Instant

interface PlayerEvent {
  val position: Instant
}
