package app.player2

import f.a.b0.lifecycle.Toggles
import org.koin.core.scope.Scope

/**
 * The constructor's qualifier and parameters are never stored; the null fields below are used
 * instead.
 */
internal class WatchdogServiceLookup(
    private val scope: Scope,
    qualifier: org.koin.core.qualifier.Qualifier?,
    parameters: Function0<*>?
) : () -> Toggles {

    // The lookup always runs without a qualifier and without parameters
    private val qualifier: org.koin.core.qualifier.Qualifier? = null
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): Toggles = scope.get(Toggles::class, qualifier, parameters)
}
