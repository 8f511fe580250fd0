/*
 * Registers each started activity for Blueshift in-app messages and unregisters it when it stops.
 * Only BaseActivity subclasses qualify, and only when their manifest metadata does not set the
 * suppression flag.
 */
package app.inapp

import android.app.Activity
import android.content.pm.PackageManager
import app.image.glide.ActivityLifecycleBase
import app.luna.feature.LoginFeature
import app.luna.modal.BaseActivity
import com.blueshift.Blueshift
import com.diy.watcher.R
import timber.log.Timber

class InAppActivityHandler(private val blueshift: Blueshift,
                           authFeature : LoginFeature) : ActivityLifecycleBase() {
    override fun onActivityStarted(activity: Activity) {
        if(isInAppMessagingAllowed(activity)) {
            Timber.v("onActivityStarted ${activity.javaClass.simpleName}")
            blueshift.registerForInAppMessages(activity, activity.javaClass.canonicalName)
        }
    }

    /**
     * Evaluated on both start and stop with the same manifest inputs, so registration and
     * unregistration stay paired for each activity. Missing metadata, or a missing key (getBoolean
     * then returns false), allows messaging.
     */
    private fun isInAppMessagingAllowed(activity: Activity): Boolean =
            if(activity is BaseActivity) {
                activity.run {
                    val suppressInAppKey = getString(R.string.suppress_in_app_messages)
                    val metaData = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA).metaData
                    metaData == null || !metaData.getBoolean(suppressInAppKey)
                }
            } else false

    override fun onActivityStopped(activity: Activity) {
        if(isInAppMessagingAllowed(activity)) {
            Timber.v("onActivityStopped ${activity.javaClass.simpleName}")
            blueshift.unregisterForInAppMessages(activity)
        }
    }
}
