package app.analytics.events

import android.annotation.SuppressLint
import android.content.Context
import app.luna.LunaInitializer
import app.subscription.model.Entitlement
import com.apptentive.android.sdk.Apptentive

class ApptentiveHelper(private val lunaSdk: LunaInitializer, @SuppressLint("StaticFieldLeak") val context: Context) {

    fun isEnabled(): Boolean {
        // This when has no else, so a new Entitlement value will not compile until it gets a
        // branch here.
        return when(lunaSdk.lunaConfigurationDataStore.userToken) {
            Entitlement.Granted -> { true }
            Entitlement.Denied -> {  false }
        }
    }

    /**
     * Sends [event] to Apptentive, which may answer with an interaction; nothing is sent while it
     * is not enabled.
     */
    fun engage(event: String) {
        if (isEnabled()) {
            Apptentive.engage(context, event)
        }
    }

    fun logMessage(message: String) {
        timber.log.Timber.tag("Apptentive_Events").w(message)
    }
    companion object
}
