/*
 * Bundles the fields describing one error event; display, message and actions are var so they can
 * be changed after construction, while the rest are fixed.
 */
package app.analytics.events

import com.veltavo.android.events.payloads.ErrorPayload

data class ErrorEventDataModel(
    val actionType: ErrorPayload.ActionType,
    val typePrefix: ErrorDomain,
    val typePostfix: ErrorType,
    val errorCode: String,
    val errorName: String = "",

    var display: ErrorDisplayType,
    var errorMessage: String = "",
    var errorActions: List<ErrorPayload.ErrorCTA>? = null,
    val severity: ErrorPayload.Severity = ErrorPayload.Severity.ERROR,
    val contentId: String = ""
)
