package app.analytics.events

import com.veltavo.android.events.payloads.InteractionClickPayload

/**
 * Every call builds a new payload with blank text and zero position, so no values carry over
 * between events.
 */
internal object InteractionClickPayloadFactory : (() -> InteractionClickPayload) {
    override fun invoke(): InteractionClickPayload {
        // Screen name, screen URI and interaction name are blank and the position is zero.
        return InteractionClickPayload("", "", "", 0)
    }
}
