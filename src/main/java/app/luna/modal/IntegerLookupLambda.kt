/*
 * Lazy initializer that resolves an Int from a Koin scope by its optional qualifier.
 */
package app.luna.modal

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class IntegerLookupLambda(private val scope: Scope, private val qualifier: Qualifier?) : Function0<Int> {
    override fun invoke(): Int = scope.get(Int::class, qualifier, null)
}
