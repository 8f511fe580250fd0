/*
 * Reports stream errors as internal API errors in the CAT domain, with their message and no
 * further detail.
 */
package app.settings

import com.veltavo.android.events.payloads.ErrorPayload
import app.analytics.events.ErrorDomain
import app.analytics.events.ErrorEventReporter
import io.reactivex.functions.Consumer

class ErrorLogger<T> : Consumer<T> {
    override fun accept(t: T) {
        ErrorEventReporter().reportApiError(
            (t as Throwable).message.orEmpty(),
            ErrorPayload.ActionType.INTERNAL,
            "",
            ErrorDomain.CAT
        )
    }

    companion object {
        /**
         * This shared untyped instance serves as the onError consumer, as in PartnerViewModel.
         */
        val instance = ErrorLogger<Any>()
    }
}
