/*
 * Supplies a new AuthenticationPayload with the LOGOUT action on each call, for use as
 * AuthenticationTracker's default.
 */
package app.analytics.events

import com.veltavo.android.events.payloads.AuthenticationPayload

object LogoutPayloadProvider : Function0<AuthenticationPayload> {
    override fun invoke(): AuthenticationPayload {
        return AuthenticationPayload(AuthenticationPayload.ActionType.LOGOUT)
    }
}
