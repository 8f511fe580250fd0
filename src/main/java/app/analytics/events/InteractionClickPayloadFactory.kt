package app.analytics.events

import com.veltavo.android.events.payloads.InteractionClickPayload

/**
 * Every call builds a new payload with blank text and zero error, so no values carry over between
 * events.
 */
internal object InteractionClickPayloadFactory : (() -> InteractionClickPayload) {
    override fun invoke(): InteractionClickPayload {
        return InteractionClickPayload(
            buttonText = "",
            linkName = "",
            linkURI = "",
            searchSuggestionError = 0
        )
    }
}
