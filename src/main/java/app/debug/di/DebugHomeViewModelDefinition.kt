package app.debug.di

import app.collection.component.ComponentRegistry
import app.error.ErrorMapper
import app.luna.page.PageViewModel
import app.pageloader.callbacks.Toggleable
import app.user.tracking.EventTracker
import kotlin.jvm.functions.Function2
import v.b.c.j.a

/**
 * The Toggleable dependency is passed as analytics. ComponentRegistry, ErrorMapper and
 * EventTracker fill the other three parameters.
 */
val DebugHomeViewModelDefinition: Function2<@ParameterName(name = "\$this\$viewModel") v.b.c.m.a, @ParameterName(name = "it") a, PageViewModel> = { scope, _ ->
    PageViewModel(
        componentRegistry = scope.c(ComponentRegistry::class, null, null),
        errorMapper = scope.c(ErrorMapper::class, null, null),
        analytics = scope.c(Toggleable::class, null, null),
        eventTracker = scope.c(EventTracker::class, null, null)
    )
}
