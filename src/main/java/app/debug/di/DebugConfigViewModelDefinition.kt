package app.debug.di

import app.luna.page.TabbedPageViewModel3
import app.playback.LinkLoader
import app.playback.PageByUrlRepository
import kotlin.jvm.functions.Function2
import v.b.c.j.a

/**
 * Depends on LinkLoader, shared with ConfigViewModelDefinition, and on PageByUrlRepository.
 */
val DebugConfigViewModelDefinition: Function2<@ParameterName(name = "\$this\$viewModel") v.b.c.m.a, @ParameterName(name = "it") a, TabbedPageViewModel3> = { scope, _ ->
    TabbedPageViewModel3(
        linkLoader = scope.c(LinkLoader::class, null, null),
        pagesRepository = scope.c(PageByUrlRepository::class, null, null)
    )
}
