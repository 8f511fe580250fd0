package app.di3

import app.cast.messages.CastInteractorHolder
import app.mapping.OverlayState
import app.tracking.Tracker
import app.tracking.TrackingOverlayPresenter
import app.tracking.overlay.TrackingOverlayView
import v.b.c.j.a

/**
 * Three collaborators come from the scope. Only the view arrives as a parameter, and it is passed
 * last.
 */
val OverlayFactory: (v.b.c.m.a, a) -> Any = { scope, (view: TrackingOverlayView) ->
    TrackingOverlayPresenter(
        scope.c(Tracker::class, null, null),
        scope.c(OverlayState::class, null, null),
        scope.c(CastInteractorHolder::class, null, null),
        view
    )
}
