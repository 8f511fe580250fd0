/*
 * Builds, once on first read, a client identifier such as "os:33:app:1.0-x": OS name, OS version,
 * app name and version, then the suffix with no separator.
 */
package app.sonic.client.device

import app.sonicclient.SonicClient

class ClientIdentity(
  private val params: SonicClient.Params,
  private val suffix: String,
  private val osVersion: () -> Int = SdkIntProvider
) {
  val clientId: String by lazy {
    buildString {
      append("${params.osName}:")
      append("${osVersion()}:")
      append("${params.appName}:")
      append("${params.appVersionName}")
      append(suffix)
    }
  }
}
