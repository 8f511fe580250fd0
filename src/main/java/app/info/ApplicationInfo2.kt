package app.info

import app.nielsen.dcr.NielsenConfig
import player.config.PlayerConfig

class ApplicationInfo2(
    private val playerConfig: PlayerConfig,
    private val nielsenConfig: PlayerConfig.ConfigBundle.Nielsen
) : NielsenConfig {

    /**
     * Each value is read once, when the object is built, so later changes to either config are not
     * seen.
     */
    override val applicationName: String = playerConfig.applicationName
    override val deviceId: String = playerConfig.appVersion
    override val maxIdLength: Int = 25
    override val appId: String = this.nielsenConfig.appId

}
