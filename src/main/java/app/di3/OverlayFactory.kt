package app.di3

import app.cast.messages.CastInteractorHolder
import app.mapping.OverlayState
import app.tracking.Tracker
import app.tracking.TrackingOverlayPresenter
import app.tracking.overlay.TrackingOverlayView
import org.koin.core.parameter.DefinitionParameters

/**
 * Three collaborators come from the scope. Only the view arrives as a parameter, and it is passed
 * last.
 */
val OverlayFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> Any = { scope, (view: TrackingOverlayView) ->
    TrackingOverlayPresenter(
        scope.get(Tracker::class, null, null),
        scope.get(OverlayState::class, null, null),
        scope.get(CastInteractorHolder::class, null, null),
        view
    )
}
