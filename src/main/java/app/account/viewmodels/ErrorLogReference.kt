package app.account.viewmodels

/**
 * Stateless singleton; used as an error handler, it drops every throwable.
 */
object ErrorLogReference : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The error is ignored.
    }
}
