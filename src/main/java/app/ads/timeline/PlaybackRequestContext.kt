/*
 * Collects what one playback request needs from the player config, session metadata and stream
 * info, reading the plain values once at construction and creating the helper objects and a JSON
 * mapper alongside them.
 */
package app.ads.timeline

import app.stream.config.SessionInfo
import app.stream.config.AdTargetingInfo
import app.stream.config.PlaybackConfig
import app.stream.config.StreamSettings
import app.playback.model.SessionMetadata
import app.playback.model.CountryCode
import app.playback.model.StreamInfo
import player.config.PlayerConfig

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

internal class PlaybackRequestContext(
  session: SessionMetadata,
  streamRequest: StreamInfo,
  config: PlayerConfig,
  breakTag: String?,
  playbackSessionId: String,
) {
  val sessionEnabled: Boolean = config.sessionSettings.sessionEnabled
  val baseUrl: String = config.baseUrl
  val adConfig: CountryCode = config.countryCode
  val host: String = config.server.host
  val playbackSessionId: String = playbackSessionId
  val region: String = config.platformInfo.platform
  val sessionKey: String = session.sessionId

  /**
   * Only this helper receives the session and the break tag, and the break tag may be null.
   */
  val adBreakBuilder = SessionInfo(session, breakTag, config)
  val requestBuilder = StreamSettings(streamRequest, config)
  val adBuilder = PlaybackConfig(config)
  val timelineBuilder = AdTargetingInfo(config)
  /**
   * Properties that are null are left out of the serialized JSON instead of being written as null.
   */
  val jsonMapper: ObjectMapper = jacksonObjectMapper()
    .setSerializationInclusion(JsonInclude.Include.NON_NULL)
}
