/*
 * Builds the error model shown when a page fails and reports it as a user-facing API error event.
 * buildErrorState chooses offline or generic strings from the connectivity check and passes them
 * to buildError. buildError sends the analytics event and then returns the model, so every model
 * built here also emits one event. errorCode has to be set before the build call to be reported.
 */
package app.tracking.browse

import android.content.Context
import app.ads.timeline.isNetworkConnected
import app.analytics.events.ErrorDomain
import app.analytics.events.ErrorEventReporter
import app.analytics.events.ErrorType
import app.content.model.PageErrorModel
import com.diy.watcher.R
import com.veltavo.android.events.payloads.ErrorPayload

class ErrorStateBuilder {
    /**
     * The HTTP status reported with the error; "0" unless the caller sets it.
     */
    var errorCode = 0

    fun buildErrorState(context: Context): PageErrorModel {
        val pageError : PageErrorModel
        val cta : String
        val title:String
        val description:String
        // Offline gets the network title, copy and CTA. Online gets an empty title, the default
        // message and the retry label.
        if (!isNetworkConnected(context)) {
            title = context.resources.getString(R.string.network_error_title)
            description = context.resources.getString(R.string.network_error_copy)
            cta = context.resources.getString(R.string.network_error_cta)
        }
        else {
            title = ""
            description = context.resources.getString(R.string.error_default_message)
            cta = context.resources.getString(R.string.player_error_retry)
        }
        pageError = buildError(title, description, cta)
        return pageError
    }

    fun buildError(title: String, description: String, cta: String): PageErrorModel {
        val pageError: PageErrorModel
        // The CTA text fills both fields of the single error action.
        val payloadList =listOf(ErrorPayload.ErrorCTA(cta,cta))
        // A fresh reporter is created for each call, and the description doubles as the reported
        // error message.
        ErrorEventReporter().sendErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            ErrorDomain.GENERAL,
            ErrorType.APIERROR,
            errorCode.toString(),
            "Technical Error",
            errorMessage = description,
            errorActions = payloadList
        )
        pageError = PageErrorModel(title, description, cta)
        return pageError
    }
}
