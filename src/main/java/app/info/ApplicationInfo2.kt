/*
 * Adapts a PlayerConfig and its Nielsen settings to the NielsenConfig interface by reading the
 * needed strings into fields once at construction, so later getter calls return those snapshot
 * values.
 */
package app.info

import app.nielsen.dcr.NielsenConfig
import player.config.PlayerConfig

class ApplicationInfo2(
    private val playerConfig: PlayerConfig,
    private val nielsenConfig: PlayerConfig.ConfigBundle.NielsenConfig
) : NielsenConfig {

    override val applicationName: String = playerConfig.applicationName
    private val deviceIdValue: String = playerConfig.appVersion
    private val appIdValue: String = this.nielsenConfig.clientString

    override fun getDeviceId(): String = deviceIdValue
    override fun getMaxIdLength(): Int = 25
    override fun getAppId(): String = appIdValue

}
