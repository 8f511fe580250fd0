/*
 * Koin definition that builds a PlayNextPresenter, exposed as PlayNextView, from a
 * CurrentItemTracker, ResourceHelper and CastInteractorHolder resolved from the scope, plus the
 * callbacks passed as the first parameter.
 */
package app.di3

import app.cast.messages.CastInteractorHolder
import app.mapping.ResourceHelper as OverlayState
import app.playnext.CurrentItemTracker as Tracker
import app.playnext.PlayNextPresenter as TrackingOverlayPresenter
import app.playnext.PlayNextView
import app.playnext.PlayNextView.PlayNextViewCallbacks as TrackingOverlayView
import org.koin.core.parameter.DefinitionParameters

val OverlayFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> PlayNextView = { scope, (view: TrackingOverlayView) ->
    TrackingOverlayPresenter(
        scope.get(Tracker::class, null, null),
        scope.get(OverlayState::class, null, null),
        scope.get(CastInteractorHolder::class, null, null),
        view
    )
}
