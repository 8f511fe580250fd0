/*
 * Koin definition that constructs an ExtraDebugInfoHelper with no dependencies.
 */
package app.di3

import app.debugoverlay.ExtraDebugInfoHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlayerStateDefinition : Function2<Scope, DefinitionParameters, ExtraDebugInfoHelper> {
    /**
     * Neither the scope nor the parameters are used, and each run of this function creates a new
     * helper.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ExtraDebugInfoHelper =
        ExtraDebugInfoHelper()
}
