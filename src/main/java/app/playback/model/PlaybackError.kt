/*
 * Describes a playback failure by category, a type string, a numeric code and the causing
 * exception, compared and hashed over all four.
 */
package app.playback.model

class PlaybackError(
    val category: ErrorCategory,
    val type: String,
    val code: Int,
    val exception: Exception
) {
    enum class ErrorCategory {
        CONTENT_RESOLVER_ERROR, PLAYBACK_ERROR, NETWORK_ERROR, DRM_ERROR, OTHER_ERROR, GENERIC
    }

    /**
     * Prints as category:type [code] / message, for example NETWORK_ERROR:timeout [408] / null
     * when the exception has no message.
     */
    override fun toString() = "$category:$type [$code] / ${exception.message}"

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is PlaybackError -> return false
            category != other.category -> return false
            type != other.type -> return false
            code != other.code -> return false
            exception != other.exception -> return false
        }

        return true
    }

    override fun hashCode(): Int {
        return 31 * (31 * (
            31 * category.hashCode() +
            type.hashCode()
        ) + code) +
        exception.hashCode()
    }
}
