/*
 * Assembles a user agent "app/version (maker/model; os/version; deviceId/clientId)" from params
 * and injectable device functions.
 */
package app.sonic.client.device

import app.sonicclient.SonicClient

class SonicDeviceInfo(
  private val params: SonicClient.Params,
  private val osVersion: () -> Int = OsVersionProvider,
  private val deviceMaker: () -> String = DeviceManufacturerProvider,
  private val deviceModel: () -> String = DeviceModelProvider
) {
  /**
   * Built once on first read, so later provider results are never picked up.
   */
  val userAgent: String by lazy {
    buildString {
      append("${params.appName}/${params.appVersionName} (")
      append("${deviceMaker()}/${deviceModel()}; ")
      append("${params.osName}/${osVersion()}; ")
      append("${params.deviceId}/${params.clientId}")
      append(")")
    }
  }
}
