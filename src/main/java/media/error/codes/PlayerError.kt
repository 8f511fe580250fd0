/*
 * Closed hierarchy of player errors, each carrying an integer errorCode, grouped into five sealed
 * families named by range. Most members are singleton objects with a fixed code, and three
 * families also hold a class that takes its code at construction and compares by class and that
 * code. Singletons compare by identity, so errorCode is not a unique key: the same number can
 * appear under two objects that are never equal. A when over PlayerError is exhaustive once it
 * matches the five families or all of their members.
 */
package media.error.codes

sealed class PlayerError(val errorCode: Int) {

    sealed class ErrorType10k(errorCode: Int) : PlayerError(errorCode) {
        object Error10004 : ErrorType10k(10004)
        object Error10002 : ErrorType10k(10002)
        object Error10001 : ErrorType10k(10001)
        object Error10000 : ErrorType10k(10000)
        object Error10003 : ErrorType10k(10003)
        /**
         * This family also holds 11000, which lies outside the 10000-10004 run of its other
         * members.
         */
        object Error11000 : ErrorType10k(errorCode = 11000)
    }

    sealed class ErrorType90k(errorCode: Int) : PlayerError(errorCode) {
        object Error90001 : ErrorType90k(errorCode = 90001)
        object Error90002 : ErrorType90k(errorCode = 90002)
        object Error90000 : ErrorType90k(errorCode = 90000)
    }

    sealed class ErrorType20k(errorCode: Int) : PlayerError(errorCode) {
        object Error20002 : ErrorType20k(errorCode = 20002)
        /**
         * The constructor argument also becomes errorCode, so MediaCodecError(21003) has errorCode
         * 21003. Equality needs the same class and value, so it never equals an HttpLicenseError
         * with that number.
         */
        class MediaCodecError(val error: Int) : ErrorType20k(error) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MediaCodecError) return false

                if (error != other.error) return false

                return true
            }

            /**
             * Returning the code itself keeps equal instances hashing alike, since equals checks
             * only error.
             */
            override fun hashCode(): Int {
                return error
            }

            override fun toString(): String {
                return "MediaCodec(error=$error)"
            }
        }

        /**
         * Codes 21050 and 240000 below belong to this family even though they fall outside
         * 20000-20004.
         */
        object Error21050 : ErrorType20k(errorCode = 21050)
        object Error20003 : ErrorType20k(errorCode = 20003)
        object Error20001 : ErrorType20k(errorCode = 20001)
        object Error20004 : ErrorType20k(errorCode = 20004)
        object Error20000 : ErrorType20k(errorCode = 20000)
        object Error240000 : ErrorType20k(errorCode = 240000)
    }

    sealed class ErrorType40k(errorCode: Int) : PlayerError(errorCode) {
        object Error40005 : ErrorType40k(errorCode = 40005)
        object Error40004 : ErrorType40k(errorCode = 40004)
        object Error40003 : ErrorType40k(errorCode = 40003)
        object Error40008 : ErrorType40k(errorCode = 40008)
        object Error40012 : ErrorType40k(errorCode = 40012)

        /**
         * Built like MediaCodecError: the number passed in becomes errorCode, and equality and
         * hashing use that number only.
         */
        class HttpLicenseError(val error: Int) : ErrorType40k(error) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is HttpLicenseError) return false

                if (error != other.error) return false

                return true
            }

            override fun hashCode(): Int {
                return error
            }

            override fun toString(): String {
                return "HttpLicense(error=$error)"
            }
        }

        object Error40010 : ErrorType40k(errorCode = 40010)
        object Error40011 : ErrorType40k(errorCode = 40011)
        object Error40015 : ErrorType40k(errorCode = 40015)
        object Error40001 : ErrorType40k(errorCode = 40001)
        /**
         * Error30001Alt carries 30001, the same errorCode as ErrorType30k.Error30001. As a
         * distinct object it is never equal to it, so matching by type and matching by errorCode
         * can disagree.
         */
        object Error30001Alt : ErrorType40k(errorCode = 30001)
        object Error40000 : ErrorType40k(errorCode = 40000)
        object Error40007 : ErrorType40k(errorCode = 40007)
        object Error40018 : ErrorType40k(errorCode = 40018)
        object Error40009 : ErrorType40k(errorCode = 40009)
        object Error40013 : ErrorType40k(errorCode = 40013)
        object Error40014 : ErrorType40k(errorCode = 40014)
        object Error40002 : ErrorType40k(errorCode = 40002)
        object Error40006 : ErrorType40k(errorCode = 40006)
        /**
         * Code 49999 sits in this family, whose other codes span 40000 to 40020.
         */
        object Error49999 : ErrorType40k(errorCode = 49999)
        object Error40020 : ErrorType40k(errorCode = 40020)
        object Error40016 : ErrorType40k(errorCode = 40016)
        object Error40017 : ErrorType40k(errorCode = 40017)
    }

    sealed class ErrorType30k(errorCode: Int) : PlayerError(errorCode) {
        object Error30004 : ErrorType30k(errorCode = 30004)
        object Error30000 : ErrorType30k(errorCode = 30000)

        /**
         * Same pattern again: NetworkResponseError(n) has errorCode n and equals only another
         * NetworkResponseError holding n.
         */
        class NetworkResponseError(val error: Int) : ErrorType30k(error) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NetworkResponseError) return false

                if (error != other.error) return false

                return true
            }

            override fun hashCode(): Int {
                return error
            }

            override fun toString(): String {
                return "NetworkResponse(error=$error)"
            }
        }

        object Error30003 : ErrorType30k(errorCode = 30003)
        object Error30002 : ErrorType30k(errorCode = 30002)
        object Error30001 : ErrorType30k(errorCode = 30001)
    }
}
