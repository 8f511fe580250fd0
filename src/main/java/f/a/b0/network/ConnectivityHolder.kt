/*
 * Gets the system ConnectivityManager once, at construction, and only when the app holds
 * ACCESS_NETWORK_STATE.
 */
package f.a.b0.network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager

internal class ConnectivityHolder(private val context: Context) {
  @Suppress("MemberVisibilityCanBePrivate")
  val connectivityManager =
      if (context.packageManager.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE,
              context.packageName) ==
          PackageManager.PERMISSION_GRANTED) {
        // The value stays null when the permission is denied or the service is not a
        // ConnectivityManager, so callers must handle null.
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
      } else {
        null
      }
}
