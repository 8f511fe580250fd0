package app.stream.config

import player.config.PlayerConfig

/**
 * Every value is read once at construction, so later changes to the player config are not seen
 * here.
 */
class PlaybackConfig(config: PlayerConfig) {

  val platform: String                = config.eventSink.language
  val osVersion: String               = config.eventSink.make
  val playerVersion: String           = config.eventSink.model
  val product: String                 = config.eventSink.os
  val sdkVersion: String              = config.eventSink.osVersion
  /**
   * The values above are the event sink's device fields in their order; Player below comes from
   * the video player config.
   */
  val appVersion: String              = config.eventSink.type.label

  val player: Player                  =
      Player(
          config.videoPlayerConfig.playerName,
          config.videoPlayerConfig.playerVersion
      )

  data class Player(
      val playerName: String,
      val playerVersion: String
  )
}
