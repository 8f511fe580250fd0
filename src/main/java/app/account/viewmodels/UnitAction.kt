/*
 * Singleton no-argument callback whose invoke does nothing and returns Unit.
 */
package app.account.viewmodels

public object UnitAction : () -> Unit {
    public override fun invoke() {

    }
}
