/*
 * Creates a TrackSelectionProvider and fills its three view factories: audio uses
 * TrackSelectionView2.Factory, captions the toggleable factory, and combined selection the
 * combined factory.
 */
package app.di3

import app.track.selection.CombinedTrackSelectionView.CombinedTrackSelectionViewFactory
import app.track.selection.ToggleableTrackSelectionView.ToggleableTrackSelectionViewFactory
import app.track.selection.TrackSelectionProvider
import app.track.selection.TrackSelectionView2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SettingsFactory {
    val instance: (Scope, DefinitionParameters) -> TrackSelectionProvider = { scp, _ ->
        TrackSelectionProvider().apply {
            audioTrackSelectionViewFactory = TrackSelectionView2.Factory
            captionTrackSelectionViewFactory = ToggleableTrackSelectionViewFactory
            combinedTrackSelectionViewFactory = CombinedTrackSelectionViewFactory
        }
    }
}
