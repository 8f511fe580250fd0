/*
 * Creates a TabbedPageViewModel3 from two unqualified scope lookups: LinkLoader goes in as
 * getLinkUseCase and PageByUrlRepository as getPageFromUrlUseCase. The definition parameters are
 * ignored.
 */
package app.debug.di

import app.luna.page.TabbedPageViewModel3
import app.playback.LinkLoader
import app.playback.PageByUrlRepository
import org.koin.core.parameter.DefinitionParameters

val DebugConfigViewModelDefinition: Function2<@ParameterName(name = "\$this\$viewModel") org.koin.core.scope.Scope, @ParameterName(name = "it") DefinitionParameters, TabbedPageViewModel3> = { scope, _ ->
    TabbedPageViewModel3(
        getLinkUseCase = scope.get(LinkLoader::class, null, null),
        getPageFromUrlUseCase = scope.get(PageByUrlRepository::class, null, null)
    )
}
