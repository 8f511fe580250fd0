/*
 * Koin definition that creates a DebugPatternProvider from the context found in the scope; the
 * definition parameters are not read.
 */
package app.di3

import app.debugoverlay.DebugPatternProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DebugPatternDefinition : Function2<Scope, DefinitionParameters, DebugPatternProvider> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): DebugPatternProvider =
        DebugPatternProvider(
            context = scope.get()
        )
}
