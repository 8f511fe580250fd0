/*
 * Bundles a playback session with URL template and timeline data, forwarding session members to
 * the wrapped context.
 */
package app.ping.module

import ads.timeline.TimelineSource
import ads.vast.common.UrlTemplate
import app.playback.model.PlaybackSession

data class PingEventInfo(
  val context: PlaybackSession,
  val isContinueWatching: Boolean,
  val urlTemplate: UrlTemplate,
  val latestTimeline: TimelineSource
): PlaybackSession by context
