package app.remoteconfig

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigComponent

/**
 * Looks up the app by name on every call rather than caching it, so an app initialized later is
 * still found.
 */
class FirebaseManager(private val application: Application) {

    // Remote config of the Firebase app named "playerApp", or null when that app is not initialized
    fun getRemoteConfig(): FirebaseRemoteConfig? = FirebaseApp.getApps(application).firstOrNull { it.name == "playerApp" }?.let { it.get(RemoteConfigComponent::class.java).get("firebase") }
}
