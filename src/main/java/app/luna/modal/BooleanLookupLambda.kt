/*
 * Lazy initializer that resolves a Boolean from a Koin scope by its optional qualifier on each
 * invocation.
 */
package app.luna.modal

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class BooleanLookupLambda(private val scope: Scope, private val qualifier: Qualifier?) : Function0<Boolean> {
    override fun invoke(): Boolean = scope.get(Boolean::class, qualifier, null)
}
