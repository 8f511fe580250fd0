package app.debug.di

import app.collection.component.PageModelMapper
import app.luna.page.LunaPageViewModelParameters
import app.pageloader.callbacks.PageFilter
import app.pagination.items.AppContextHolder
import app.pagination.items.PageComponentsState
import app.video.actions.ActiveVideoHolder
import app.video.dialog.NoOpAction
import app.video.view.PageViewContract
import kotlin.jvm.functions.Function2
import v.b.c.j.a

/**
 * Takes seven dependencies. NoOpAction, AppContextHolder, PageComponentsState and
 * ActiveVideoHolder come from the definitions in this package, so changing those changes these
 * parameters.
 */
val DebugUseCaseDefinition: Function2<@ParameterName(name = "\$this\$factory") v.b.c.m.a, @ParameterName(name = "it") a, LunaPageViewModelParameters> = {
        it, _ ->
    LunaPageViewModelParameters(
        modelMapper = it.c(PageModelMapper::class, null, null),
        pageViewContract = it.c(PageViewContract::class, null, null),
        pageAnalyticsAction = it.c(NoOpAction::class, null, null),
        appContextHolder = it.c(AppContextHolder::class, null, null),
        pageComponentState = it.c(PageComponentsState::class, null, null),
        activeVideoHolder = it.c(ActiveVideoHolder::class, null, null),
        pageFilter = it.c(PageFilter::class, null, null)
    )
}
