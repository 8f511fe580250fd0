package app.core.application.errors.reporting

import android.app.Activity
import android.os.Bundle
import app.errors.reporting.ErrorReporter
import app.image.glide.ActivityLifecycleBase
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Leaves a trail of the screens the user went through in the error reports: each activity's
 * creation and resumption is logged to the app's [ErrorReporter].
 */
class ErrorReportingCallbacks : ActivityLifecycleBase(), KoinComponent {

    private val errorReporter: ErrorReporter by inject()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        errorReporter.logMessage("${activity.javaClass.simpleName} created")

    override fun onActivityResumed(activity: Activity) =
        errorReporter.logMessage("${activity.javaClass.simpleName} resumed")
}
