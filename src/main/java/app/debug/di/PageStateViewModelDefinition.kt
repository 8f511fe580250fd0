package app.debug.di

import app.luna.page.TabbedPageViewModel
import app.playback.TemplateEngineHolder
import kotlin.jvm.functions.Function2
import v.b.c.j.a

/**
 * Depends only on TemplateEngineHolder, which is passed as the view model's use case.
 */
val PageStateViewModelDefinition: Function2<@ParameterName(name = "\$this\$viewModel") v.b.c.m.a, @ParameterName(name = "it") a, TabbedPageViewModel> = { scope, _ ->
    TabbedPageViewModel(
        useCase = scope.c(TemplateEngineHolder::class, null, null)
    )
}
