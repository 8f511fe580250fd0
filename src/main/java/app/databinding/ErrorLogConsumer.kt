package app.databinding

import io.reactivex.functions.Consumer

/**
 * Used as an onError handler, it swallows every error the stream emits.
 */
class ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        // Errors are ignored.
    }

    companion object {
        val instance = ErrorLogConsumer()
    }

}
