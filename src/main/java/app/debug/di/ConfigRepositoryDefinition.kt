/*
 * Builds an ActiveVideoHolder around the ShowActiveVideoUseCase found in the Koin scope, looked up
 * unqualified; the definition parameters are ignored.
 */
package app.debug.di

import app.ui.errors.ShowActiveVideoUseCase
import app.video.actions.ActiveVideoHolder
import org.koin.core.parameter.DefinitionParameters

val ConfigRepositoryDefinition: Function2<@ParameterName(name = "\$this\$single") org.koin.core.scope.Scope, @ParameterName(name = "it") DefinitionParameters, ActiveVideoHolder> = { it, _ ->
    ActiveVideoHolder(
        it.get(ShowActiveVideoUseCase::class, null, null)
    )
}
