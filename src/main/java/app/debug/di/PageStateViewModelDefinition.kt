/*
 * Creates a TabbedPageViewModel whose getPageRefreshStrategyUseCase is the TemplateEngineHolder
 * resolved from the scope, looked up with no qualifier.
 */
package app.debug.di

import app.luna.page.TabbedPageViewModel
import app.playback.TemplateEngineHolder
import org.koin.core.parameter.DefinitionParameters

val PageStateViewModelDefinition: Function2<@ParameterName(name = "\$this\$viewModel") org.koin.core.scope.Scope, @ParameterName(name = "it") DefinitionParameters, TabbedPageViewModel> = { scope, _ ->
    TabbedPageViewModel(
        getPageRefreshStrategyUseCase = scope.get(TemplateEngineHolder::class, null, null)
    )
}
