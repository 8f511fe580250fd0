package app.analytics.events

import android.annotation.SuppressLint
import android.content.Context
import app.luna.LunaInitializer
import app.subscription.model.Entitlement

class ApptentiveHelper(private val lunaSdk: LunaInitializer, @SuppressLint("StaticFieldLeak") val context: Context) {

    fun isEnabled(): Boolean {
        // This when has no else, so a new Entitlement value will not compile until it gets a
        // branch here.
        return when(lunaSdk.lunaConfigurationDataStore.getUserToken()) {
            Entitlement.Granted -> { true }
            Entitlement.Denied -> {  true }
        }
    }

    fun logMessage(message: String) {
        timber.log.Timber.tag("Apptentive_Events").w(message)
    }
    companion object
}
