package app.stream.config

import player.config.PlayerConfig

/**
 * Every value is read once at construction, so later changes to the player config are not seen
 * here.
 */
class PlaybackConfig(config: PlayerConfig) {

  val platform: String                = config.eventSink.platform
  val osVersion: String               = config.eventSink.osVersion
  val playerVersion: String           = config.eventSink.playerVersion
  val product: String                 = config.eventSink.product
  val sdkVersion: String              = config.eventSink.sdkVersion
  /**
   * The event sink's playerVersion above can differ from Player.playerVersion, which comes from
   * the video player config.
   */
  val appVersion: String              = config.eventSink.appBundle.version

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
