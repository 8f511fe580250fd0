/*
 * Derives per-stream settings from the stream request and the player config. The stream type picks
 * which server-side beaconing suspension flag applies.
 */
package app.stream.config

import app.playback.model.StreamInfo
import app.playback.model.StreamType
import player.config.PlayerConfig

class StreamSettings(streamRequest: StreamInfo, config: PlayerConfig) {

  /**
   * A stream is enabled unless the suspension flag for its own type is set.
   */
  val streamEnabled: Boolean  = when (streamRequest.streamType) {
    StreamType.VOD  -> !config.serverSideBeaconingConfig.suspendServerSideBeaconingForVod
    StreamType.LIVE -> !config.serverSideBeaconingConfig.suspendServerSideBeaconingForLive
  }
  val bufferSize: Int?        = config.videoPlayerConfig.hlsVersion
  /**
   * VOD always gets 1. LIVE gets 0 while live beaconing is not suspended, and 1 once it is.
   */
  val priority: Int           = when (streamRequest.streamType) {
    StreamType.VOD  -> 1
    StreamType.LIVE -> if (!config.serverSideBeaconingConfig.suspendServerSideBeaconingForLive) 0 else 1
  }

  val sourceUrl: String       = config.version
}
