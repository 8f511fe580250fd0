/*
 * Runs the same test as NetworkErrorCheck, but it is visible only inside this module.
 */
package app.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal object NetworkErrorFilter : (Throwable) -> Boolean {
    override fun invoke(error: Throwable): Boolean =
        error is UnknownHostException || error is SocketTimeoutException
}
