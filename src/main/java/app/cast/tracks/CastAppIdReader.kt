/*
 * Reads the Cast app id from the application's manifest meta-data, giving null when the bundle or
 * key is absent.
 */
package app.cast.tracks

import android.content.Context
import android.content.pm.PackageManager

class CastAppIdReader(private val context: Context) {
    @Throws(PackageManager.NameNotFoundException::class)
    fun getCastAppId(): String? {
        return context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
            ?.getString("com.veltavo.player.cast.id")
    }
}
