/*
 * Assembles LunaPageViewModelParameters from seven unqualified scope lookups and ignores the
 * definition parameters. The argument names do not follow the types bound to them:
 * paginationRequestHandler receives NoOpAction, componentFlatteningHelper receives
 * AppContextHolder and lunaComponentsUpdater receives ActiveVideoHolder. Moving a type to another
 * slot means editing this mapping, and every listed type must be resolvable in the scope.
 */
package app.debug.di

import app.collection.component.PageModelMapper
import app.luna.page.LunaPageViewModelParameters
import app.pageloader.callbacks.PageFilter
import app.pagination.items.AppContextHolder
import app.pagination.items.PageComponentsState
import app.video.actions.ActiveVideoHolder
import app.video.dialog.NoOpAction
import app.video.view.PageViewContract
import org.koin.core.parameter.DefinitionParameters

val DebugUseCaseDefinition: Function2<@ParameterName(name = "\$this\$factory") org.koin.core.scope.Scope, @ParameterName(name = "it") DefinitionParameters, LunaPageViewModelParameters> = {
        it, _ ->
    LunaPageViewModelParameters(
        pageMapper = it.get(PageModelMapper::class, null, null),
        componentFocusHelper = it.get(PageViewContract::class, null, null),
        paginationRequestHandler = it.get(NoOpAction::class, null, null),
        componentFlatteningHelper = it.get(AppContextHolder::class, null, null),
        tabbedPageTabsComponentFilter = it.get(PageComponentsState::class, null, null),
        lunaComponentsUpdater = it.get(ActiveVideoHolder::class, null, null),
        playerComponentFilter = it.get(PageFilter::class, null, null)
    )
}
