/*
 * Holds a ConnectivityManager and an SDK-level lambda, defaulting to SdkVersion, for
 * connection-type lookups.
 */
package app.device.info

import android.net.ConnectivityManager

class ConnectivityTypeProvider(
    val connectivityManager: ConnectivityManager,
    val buildVersion : () -> Int = SdkVersion,
) {
    companion object
}
