/*
 * Bundles OS version, device name, app version and build number as display strings.
 */
package app.account.viewmodels

data class AppInfoModel(
    val osVersion: String,
    val device: String,
    val appVersion: String,
    val buildNumber: String
)
