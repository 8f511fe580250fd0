/*
 * Immutable app, device, player and page settings; the device info provider reads its name,
 * version and device-id fields.
 */
package app.analytics.config

class AppConfig(
    val appName: String,
    val appVersion: String,
    val deviceId: String,
    val playerName: String,
    val playerVersion: String,
    val pageType: String,
    val experimentName: String,
    val timeBase: Long,
    val subPropertyId: String,
    val adConfigVariant: String
)
