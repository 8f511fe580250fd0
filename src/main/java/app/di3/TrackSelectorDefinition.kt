/*
 * Koin definition that builds an ExoPlayer DefaultTrackSelector whose viewport limits match the
 * current display mode size, so track selection takes the screen resolution into account.
 */
package app.di3

import android.content.Context
import app.ads.timeline.isTelevisionUiMode
import app.logging.DiscoPlayerLog as PlayerLogger
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Util
import org.koin.core.scope.Scope

object TrackSelectorDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, DefaultTrackSelector> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): DefaultTrackSelector = with(scope) {
        val context = get<Context>()
        val deviceSize = Util.getCurrentDisplayModeSize(context)
        // In TV UI mode the viewport is treated as fixed; elsewhere orientation may change,
        // letting ExoPlayer match tracks against the swapped width and height as well.
        val viewportOrientationMayChange = !context.isTelevisionUiMode
        val trackSelectionParameters = DefaultTrackSelector.ParametersBuilder(context)
            .setViewportSize(deviceSize.x, deviceSize.y, viewportOrientationMayChange)
            .build()

        // Logs the raw pixel size, for example 3840, 2160 on a 4K display mode.
        PlayerLogger.debug("4K- Track selector viewport size ${deviceSize.x}, ${deviceSize.y}")

        DefaultTrackSelector(context).apply {
            parameters = trackSelectionParameters
        }
    }
}
