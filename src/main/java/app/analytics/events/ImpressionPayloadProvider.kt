/*
 * Supplies a new InteractionImpressionPayload with empty strings and zero on each call.
 */
package app.analytics.events

import com.veltavo.android.events.payloads.InteractionImpressionPayload

object ImpressionPayloadProvider : Function0<InteractionImpressionPayload> {
    override fun invoke() = InteractionImpressionPayload("", "", "", 0)
}
