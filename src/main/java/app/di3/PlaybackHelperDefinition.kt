/*
 * Koin definition that creates CaptionSettings from the context resolved in the scope; the
 * definition parameters are ignored.
 */
package app.di3

import app.mapping.CaptionSettings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlaybackHelperDefinition : Function2<Scope, DefinitionParameters, CaptionSettings> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): CaptionSettings =
        CaptionSettings(
            context = scope.get(),
        )
}
