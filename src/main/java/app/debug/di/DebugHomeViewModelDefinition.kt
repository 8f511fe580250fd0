package app.debug.di

import app.collection.component.ComponentRegistry
import app.error.ErrorMapper
import app.luna.page.PageViewModel
import app.pageloader.callbacks.Toggleable
import app.user.tracking.EventTracker
import org.koin.core.parameter.DefinitionParameters

/**
 * The Toggleable dependency is passed as autoRotationHelper. ComponentRegistry, ErrorMapper and
 * EventTracker fill the other three parameters.
 */
val DebugHomeViewModelDefinition: Function2<@ParameterName(name = "\$this\$viewModel") org.koin.core.scope.Scope, @ParameterName(name = "it") DefinitionParameters, PageViewModel> = { scope, _ ->
    PageViewModel(
        pageAbstractFactory = scope.get(ComponentRegistry::class, null, null),
        lunaErrorMapper = scope.get(ErrorMapper::class, null, null),
        autoRotationHelper = scope.get(Toggleable::class, null, null),
        userAnalyticsFeature = scope.get(EventTracker::class, null, null)
    )
}
