package app.player2

import f.a.b0.lifecycle.Toggles
import v.b.c.m.a

/**
 * The constructor's qualifier and parameters are never stored; the null fields below are used
 * instead.
 */
internal class WatchdogServiceLookup(
    private val scope: a,
    qualifier: v.b.c.k.a?,
    parameters: Function0<*>?
) : () -> Toggles {

    // The lookup always runs without a qualifier and without parameters
    private val qualifier: v.b.c.k.a? = null
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): Toggles = scope.c(Toggles::class, qualifier, parameters)
}
