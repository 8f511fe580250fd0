/*
 * Builds an ActiveVideoComponentUpdater around the ShowActiveVideoUseCase found in the calling
 * Koin scope, looked up with no qualifier and no parameters.
 */
package app.debug.di

import app.pagination.items.ActiveVideoComponentUpdater
import app.ui.errors.ShowActiveVideoUseCase
import org.koin.core.parameter.DefinitionParameters

val ConfigDataSourceDefinition: Function2<@ParameterName(name = "\$this\$single") org.koin.core.scope.Scope, @ParameterName(name = "it") DefinitionParameters, ActiveVideoComponentUpdater> = { it, _ ->
    ActiveVideoComponentUpdater(
        it.get(ShowActiveVideoUseCase::class, null, null)
    )
}
