/*
 * Holds whether captions are on and their language, compared by value.
 */
package app.playback.model

class ClosedCaptionSettings(
    val enabled: Boolean,
    val languageCode: String
) {
    /**
     * Two settings are equal only when both the flag and the language code match.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            (other !is ClosedCaptionSettings) -> return false
            enabled != other.enabled -> return false
            languageCode != other.languageCode -> return false
        }
        return true
    }

    /**
     * Enabled counts as 1 and disabled as 0, times 31, plus the language code's hash.
     */
    override fun hashCode(): Int {
        return 31 * (if (enabled) 1 else 0) +
            languageCode.hashCode()
    }

    override fun toString() =
        "ClosedCaptionSettings(enabled=$enabled, languageCode=$languageCode)"
}
