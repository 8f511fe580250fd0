/*
 * Builds an authentication analytics payload and sends it. The payload comes from the injected
 * provider, gets the given action, an optional affiliate and the current screen from
 * ScreenTracker, and then goes to a DiscoveryEventTracker fetched from the Koin root scope.
 */
package app.analytics.events

import app.analytics.events.ScreenTracker as ScreenState
import com.veltavo.android.events.payloads.AuthenticationPayload
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.core.KoinComponent

class AuthenticationTracker(private val payloadProvider: Function0<AuthenticationPayload>) : KoinComponent {

    /**
     * By default each call starts from a fresh LOGOUT payload, whose action is then overwritten by
     * the caller's.
     */
    constructor() : this(LogoutPayloadProvider)

    /**
     * Lazy, so the Koin lookup happens on the first track call rather than at construction.
     */
    private val tracker: Lazy<DiscoveryEventTracker> = lazy(TrackerProvider(getKoin().rootScope))

    fun trackAuthentication(actionType: AuthenticationPayload.ActionType, string: String?) {
        val payload = payloadProvider.invoke().apply {
            action = actionType
            // A null or empty value leaves affiliateId at the payload's own default.
            if (!string.isNullOrEmpty()) affiliateId = string
            screenName = ScreenState.screenName
            screenURI = ScreenState.screenURI
        }
        tracker.value.trackEvent(payload)
    }
}
