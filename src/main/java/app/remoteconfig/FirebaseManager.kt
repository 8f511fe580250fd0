package app.remoteconfig

import android.app.Application
import com.google.firebase.FirebaseApp
import f.j.c.e0.a
import f.j.c.e0.i

/**
 * Looks up the app by name on every call rather than caching it, so an app initialized later is
 * still found.
 */
class FirebaseManager(private val application: Application) {

    // Remote config of the Firebase app named "playerApp", or null when that app is not initialized
    fun getRemoteConfig(): a? = FirebaseApp.getApps(application).firstOrNull { it.name == "playerApp" }?.let { it.get(i::class.java).a("firebase") }
}
