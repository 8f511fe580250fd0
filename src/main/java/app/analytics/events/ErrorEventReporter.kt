/*
 * Builds error events and hands them to the Koin-injected DiscoveryEventTracker. reportError and
 * reportApiError both funnel into sendErrorEvent. sendErrorEvent takes a fresh payload from the
 * provider, fills it from its arguments and the current screen fields in ScreenTracker, and tracks
 * it at once. The message is wrapped in a small JSON object keyed by whether the error is user
 * facing, and only user-facing errors get a locale.
 */
package app.analytics.events

import android.content.res.Resources
import android.os.Build
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import com.google.gson.JsonObject
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.Locale

/**
 * The provider is invoked once per sendErrorEvent call; the default builds a new internal-action
 * payload each time.
 */
class ErrorEventReporter(
    private val payloadProvider: () -> ErrorPayload = ErrorPayloadFactory
) : KoinComponent {
    /**
     * Resolved lazily from Koin on first access, so a tracker must be registered before the first
     * event is sent.
     */
    private val tracker: DiscoveryEventTracker by inject<DiscoveryEventTracker>()

    fun reportError(
        errorDescription: String,
        actionType: ErrorPayload.ActionType = ErrorPayload.ActionType.USER_FACING,
        httpReturnCode: String = "",
        typePrefix: ErrorDomain = ErrorDomain.GENERAL
    ) {
        reportApiError(errorDescription, actionType, httpReturnCode, typePrefix)
    }

    /**
     * Always reports with type postfix apiError and the fixed name content not found, using the
     * HTTP code as the error code.
     */
    fun reportApiError(
        message: String,
        actionType: ErrorPayload.ActionType,
        httpCode: String,
        typePrefix: ErrorDomain
    ) {
        sendErrorEvent(
            actionType = actionType,
            typePrefix = typePrefix,
            typePostfix = ErrorType.APIERROR,
            errorCode = httpCode,
            errorName = "content not found",
            errorMessage = message
        )
    }

    fun sendErrorEvent(
        actionType: ErrorPayload.ActionType,
        typePrefix: ErrorDomain,
        typePostfix: ErrorType,
        errorCode: String,
        errorName: String = "",
        display: ErrorDisplayType = ErrorDisplayType.FULLSCREEN,
        errorMessage: String = "",
        errorActions: List<ErrorPayload.ErrorCTA>? = null,
        severity: ErrorPayload.Severity = ErrorPayload.Severity.ERROR,
        details: ErrorPayload.ContentDetails? = null
    ) {
        // On API 24 and up, this takes the first system locale rather than the app's default
        // locale.
        val locale: Locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0]
            } else {
                Locale.getDefault()
            }
        val languageCode: String = locale.language.lowercase(locale)
        val countryCode: String = locale.country.lowercase(locale)
        val decisionPayload = JsonObject().apply {
            if (actionType == ErrorPayload.ActionType.USER_FACING) {
                addProperty("user facing", errorMessage)
            } else {
                addProperty("internal", errorMessage)
            }
        }
        val payload = payloadProvider.invoke()
        payload.apply {
            screenName = ScreenTracker.screenName
            screenURI = ScreenTracker.screenURI
            action = actionType
            // E.g. GENERAL with APIERROR gives general-apiError.
            type = "${typePrefix.label}-${typePostfix.label}"
            code = errorCode
            name = errorName
            contentId = ScreenTracker.contentId
            this.display = display.label
            message = decisionPayload.toString()
            this.severity = severity
            // A null list leaves cta as the provider set it; otherwise a copy goes in as an
            // ArrayList.
            errorActions?.let {
                cta = ArrayList(it)
            }
            if (actionType == ErrorPayload.ActionType.USER_FACING) {
                // E.g. English in the US gives en-us; internal errors leave locale as the provider
                // set it.
                this.locale = "$languageCode-$countryCode"
            }
        }
        tracker.trackEvent(payload)
    }

    companion object
}
