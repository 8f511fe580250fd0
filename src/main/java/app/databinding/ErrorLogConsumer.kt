package app.databinding

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * Used as an onError handler, it logs every error the stream emits.
 */
class ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        Log.e("ErrorLogConsumer", "Stream error", t)
    }

    companion object {
        val instance = ErrorLogConsumer()
    }

}
