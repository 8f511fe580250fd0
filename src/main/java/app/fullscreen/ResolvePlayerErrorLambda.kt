/*
 * Looks up a PlayerErrorHandler in the given Koin scope on each invoke, passing on the
 * constructor's parameters definition; the qualifier field it uses is always null.
 */
package app.fullscreen

import com.veltavo.errors.PlayerErrorHandler
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ResolvePlayerErrorLambda(private val scope: Scope, qualifier: Qualifier?, private val parameters: ParametersDefinition?)
    : Function0<PlayerErrorHandler> {
    private val qualifier: Qualifier? = null

    override fun invoke(): PlayerErrorHandler = scope.get(PlayerErrorHandler::class, qualifier, parameters)
}
