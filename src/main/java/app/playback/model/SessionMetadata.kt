/*
 * Holds a session id plus optional advertising and login details, with value equality over all six
 * fields.
 */
package app.playback.model

class SessionMetadata(
    val sessionId: String,
    val advertisingId: String?,
    val limitAdTracking: Boolean?,
    val userOptOut: Boolean?,
    val isLoggedIn: Boolean?,
    val collectionId: String?
) {
    /**
     * A null value and a set value never match, so limitAdTracking null differs from false.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            (other !is SessionMetadata) -> return false
            sessionId != other.sessionId -> return false
            advertisingId != other.advertisingId -> return false
            limitAdTracking != other.limitAdTracking -> return false
            userOptOut != other.userOptOut -> return false
            isLoggedIn != other.isLoggedIn -> return false
            collectionId != other.collectionId -> return false
        }

        return true
    }

    /**
     * Each null field adds 0; a Boolean adds 1231 for true or 1237 for false, so null and false
     * still give different hashes.
     */
    override fun hashCode(): Int {
        return 31 * (
            31 * (
                31 * (
                    31 * (
                        31 * sessionId.hashCode() +
                            (advertisingId?.hashCode() ?: 0)
                        ) +
                        (limitAdTracking?.hashCode() ?: 0)
                    ) +
                    (userOptOut?.hashCode() ?: 0)
                ) +
                (isLoggedIn?.hashCode() ?: 0)
            ) +
            (collectionId?.hashCode() ?: 0)
    }

    /**
     * Null fields are printed as the text null.
     */
    override fun toString(): String =
        "SessionMetadata(" +
        "sessionId=$sessionId, " +
        "advertisingId=$advertisingId, " +
        "limitAdTracking=$limitAdTracking, " +
        "userOptOut=$userOptOut, " +
        "isLoggedIn=$isLoggedIn, " +
        "collectionId=$collectionId" +
        ")"
}
