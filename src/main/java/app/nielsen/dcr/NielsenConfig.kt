/*
 * Supplies the app id, title length cap, application name and device id.
 */
package app.nielsen.dcr

interface NielsenConfig {
    fun getAppId(): String
    fun getMaxIdLength(): Int
    val applicationName: String
    fun getDeviceId(): String
}
