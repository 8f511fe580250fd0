/*
 * Fixed lookup table pairing codec failure reason strings with numeric codes from 21000 through
 * 21006, in list order. CodecError compares by both fields, so two entries are equal only when
 * both reason and code agree.
 */
package media.error.codes

object MediaCodecErrors {
    /**
     * Codes rise by one in list order, and no two entries share a reason or a code.
     */
    val errors = listOf(
            CodecError(errorReason = "Error 0xffffffff", errorCode = 21000),
            CodecError(errorReason = "start failed", errorCode = 21001),
            CodecError(errorReason = "Error 0x80000000", errorCode = 21002),
            CodecError(errorReason = "Error 0xffffffe0", errorCode = 21003),
            CodecError(errorReason = "Error 0xffffec77", errorCode = 21004),
            CodecError(errorReason = "Error 0x1", errorCode = 21005),
            CodecError(errorReason = "Failed to initialize", errorCode = 21006)
    )

    class CodecError(
            val errorReason: String,
            val errorCode: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CodecError) return false

            if (errorReason != other.errorReason) return false
            if (errorCode != other.errorCode) return false

            return true
        }

        // Uses the usual 31-multiplier combination, and the Int code is added directly because an
        // Int is its own hash.
        override fun hashCode(): Int {
            var result = errorReason.hashCode()
            result = 31 * result + errorCode
            return result
        }

        override fun toString(): String {
            return "MediaCodecError(errorReason=$errorReason, errorCode=$errorCode)"
        }
    }
}
