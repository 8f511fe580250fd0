/*
 * Logs a warning through the helper whenever an Apptentive interaction call reports failure.
 */
package app.analytics.events

import com.apptentive.android.sdk.Apptentive

class ApptentiveCallback(private val helper: ApptentiveHelper) : Apptentive.BooleanCallback{
    override fun onFinish(success: Boolean) {
        if(!success) helper.logMessage("Interaction is not displayed !!!")
    }
}
