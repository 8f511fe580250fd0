/*
 * Singleton Throwable callback whose invoke ignores the error and does nothing.
 */
package app.account.viewmodels

public object ErrorHandler : (Throwable) -> Unit {
    public override fun invoke(p1: Throwable) {

    }
}
