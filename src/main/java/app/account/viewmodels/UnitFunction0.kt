/*
 * Zero-argument function that does nothing and returns Unit.
 */
package app.account.viewmodels

object UnitFunction0 : () -> Unit {
    override fun invoke() {
    }
}
