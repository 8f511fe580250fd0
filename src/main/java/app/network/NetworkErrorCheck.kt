/*
 * Predicate that is true only for UnknownHostException or SocketTimeoutException, including their
 * subclasses, usable as a (Throwable) -> Boolean function.
 */
package app.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException

object NetworkErrorCheck : (Throwable) -> Boolean {

    override fun invoke(error: Throwable): Boolean =
        error is UnknownHostException || error is SocketTimeoutException
}
