/*
 * Creates a TabbedPageViewModel2 from two unqualified scope lookups: CollectionErrorHandler goes
 * in as getCollectionUseCase and LinkLoader as getLinkUseCase. Koin throws at creation if either
 * type has no definition.
 */
package app.debug.di

import app.luna.page.TabbedPageViewModel2
import app.playback.CollectionErrorHandler
import app.playback.LinkLoader
import org.koin.core.parameter.DefinitionParameters

val ConfigViewModelDefinition: Function2<@ParameterName(name = "\$this\$viewModel") org.koin.core.scope.Scope, @ParameterName(name = "it") DefinitionParameters, TabbedPageViewModel2> = { scope, _ ->
    TabbedPageViewModel2(
        getCollectionUseCase = scope.get(CollectionErrorHandler::class, null, null),
        getLinkUseCase = scope.get(LinkLoader::class, null, null)
    )
}
