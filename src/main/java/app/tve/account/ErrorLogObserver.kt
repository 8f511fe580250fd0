/*
 * Sends the message of each emitted Throwable as an internal error report in the CAT error domain,
 * using an empty string when the message is null.
 */
package app.tve.account

import com.veltavo.android.events.payloads.ErrorPayload
import app.analytics.events.ErrorDomain
import app.analytics.events.ErrorEventReporter
import androidx.lifecycle.Observer

class ErrorLogObserver() : Observer<Any> {

    override fun onChanged(value: Any) {
        val e = value as Throwable
        ErrorEventReporter().reportError(errorDescription = e.message.orEmpty(), ErrorPayload.ActionType.INTERNAL, "", ErrorDomain.CAT)
    }
}
