package app.account.viewmodels

import io.reactivex.functions.Consumer

class ErrorConsumer<T>(private val viewModel: SearchViewModel) : Consumer<T> {

    override fun accept(t: T) {
        // The cast throws ClassCastException for anything that is not a Throwable.
        t as Throwable
        viewModel.errorState.value = t
    }
}
