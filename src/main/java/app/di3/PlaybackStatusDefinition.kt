/*
 * Koin definition that creates CastOverlay's nested PlayerHolder around the discoveryPlayer
 * resolved from the scope; the parameters are ignored.
 */
package app.di3

import app.player.controls.CastOverlay
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlaybackStatusDefinition : Function2<Scope, DefinitionParameters, CastOverlay.PlayerHolder> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): CastOverlay.PlayerHolder =
        CastOverlay.PlayerHolder(
            discoveryPlayer = scope.get()
        )
}
