/*
 * Casts the error to Throwable and posts a logout event on AccountMenuViewModel.
 */
package app.account.viewmodels

import io.reactivex.functions.Consumer

class LogoutErrorConsumer<T>(private val viewModel: AccountMenuViewModel) : Consumer<T> {

    override fun accept(t: T) {
        t as Throwable
        viewModel.logoutEvent.postValue(Unit)
        val message = "Failed to performLoginLogout $t"
    }
}
