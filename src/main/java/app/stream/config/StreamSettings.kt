package app.stream.config

import app.playback.model.StreamInfo
import player.config.PlayerConfig

class StreamSettings(streamRequest: StreamInfo, config: PlayerConfig) {

  val streamEnabled: Boolean  = when (streamRequest.streamType) {
    StreamInfo.StreamType.VOD  -> config.serverSideBeaconingConfig.vodStreamEnabled
    StreamInfo.StreamType.LIVE -> config.serverSideBeaconingConfig.liveStreamEnabled
  }
  val bufferSize: Int?        = config.videoPlayerConfig.bufferSize
  /**
   * LIVE gets priority 0 only when live beaconing is enabled; every other case gets 1.
   */
  val priority: Int           = when (streamRequest.streamType) {
    StreamInfo.StreamType.VOD  -> 1
    StreamInfo.StreamType.LIVE -> if (config.serverSideBeaconingConfig.liveStreamEnabled) 0 else 1
  }

  val sourceUrl: String       = config.playerName
}
