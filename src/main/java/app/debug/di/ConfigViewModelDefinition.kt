package app.debug.di

import app.luna.page.TabbedPageViewModel2
import app.playback.CollectionErrorHandler
import app.playback.LinkLoader
import kotlin.jvm.functions.Function2
import v.b.c.j.a

/**
 * Depends on CollectionErrorHandler and LinkLoader. LinkLoader is also used by
 * DebugConfigViewModelDefinition.
 */
val ConfigViewModelDefinition: Function2<@ParameterName(name = "\$this\$viewModel") v.b.c.m.a, @ParameterName(name = "it") a, TabbedPageViewModel2> = { scope, _ ->
    TabbedPageViewModel2(
        errorUseCase = scope.c(CollectionErrorHandler::class, null, null),
        linkLoader = scope.c(LinkLoader::class, null, null)
    )
}
