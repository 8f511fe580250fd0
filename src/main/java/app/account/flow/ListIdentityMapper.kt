package app.account.flow

import io.reactivex.functions.Function

/**
 * Passes the given list through unchanged.
 */
object ListIdentityMapper : Function<List<Any?>, List<Any?>> {
    /**
     * Returns the same list instance it was given, without making a copy.
     */
    override fun apply(list: List<Any?>): List<Any?> {
        return list
    }
}
