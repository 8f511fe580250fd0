/*
 * Builds a new ErrorPayload on each call, starting as an internal action with empty strings.
 */
package app.analytics.events

import com.veltavo.android.events.payloads.ErrorPayload

object ErrorPayloadFactory : () -> ErrorPayload {
    override fun invoke(): ErrorPayload {
        return ErrorPayload(ErrorPayload.ActionType.INTERNAL, "", "")
    }
}
