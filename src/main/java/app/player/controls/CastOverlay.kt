/*
 * Switches the player overlay between cast and local playback, and turns cast events into seeks
 * and device-name text. When casting starts it shows the cast layout, scales the controls
 * guideline by 1.3, stops the local ExoPlayer and calls three presenter methods. When casting ends
 * it hides the layout, restores the guideline and calls presenter init and then release. All view
 * lookups are lazy, so each resolves from overlayView on first use and keeps that result.
 */
package app.player.controls

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import app.cast.CastDataProvider
import app.video.player.PlayerController as DiscoveryPlayer
import app.player.PlayPauseResources
import app.player.ViewIds
import app.media.core.player.api.SeekInitiator
import app.media.core.player.api.SeekRequest
import com.google.android.exoplayer2.SimpleExoPlayer
import io.reactivex.disposables.CompositeDisposable

class CastOverlay(
    val overlayView: View,
    val discoveryPlayer: DiscoveryPlayer
) {

    val layout by lazy { overlayView.findViewById<View>(ViewIds.player_cast_view_layout_id) }

    val guideline by lazy {
        overlayView.findViewById<Guideline>(ViewIds.player_controls_vertical_guideline)
    }

    /**
     * Reads a float resource through TypedValue, following references. For example, if the
     * resource resolves to 0.5, casting sets the guideline to 0.65 and hiding it sets 0.5 again.
     */
    val verticalBias by lazy {
        TypedValue()
            .also { overlayView.resources.getValue(PlayPauseResources.play_pause_vertical_bias, it, true) }
            .let(TypedValue::getFloat)
    }

    val deviceName by lazy {
        // This is null if either the layout or the text view is missing, and onMetadataChanged
        // then does nothing.
        layout?.findViewById<TextView>(ViewIds.player_cast_view_device_name)
    }

    fun onMetadataChanged(data: CastDataProvider.CastData.DeviceName) {
        deviceName?.text = data.deviceName
    }

    fun onVisibilityChanged(casting: Boolean) {
        if (casting) {
            layout?.visibility = View.VISIBLE
            guideline?.setGuidelinePercent(verticalBias * 1.3f)
            with(discoveryPlayer.exoPlayerWrapper) {
                (exoPlayer as SimpleExoPlayer?)?.stop(false)
                playbackStoppedUseCase.onPlaybackStopped()
            }
            discoveryPlayer.discoveryPlayerPresenter.nextControl()
            discoveryPlayer.discoveryPlayerPresenter.showSubtitles()
            discoveryPlayer.discoveryPlayerPresenter.muteControl()
        } else {
            layout?.visibility = View.GONE
            guideline?.setGuidelinePercent(verticalBias)
            discoveryPlayer.discoveryPlayerPresenter.init()
            discoveryPlayer.discoveryPlayerPresenter.release()
        }
    }

    /**
     * Only Position events seek, and the seek is marked as coming from PLAYER. All other
     * cast data is ignored here.
     */
    fun seekOnEvent(it: CastDataProvider.CastData) {
        if (it is CastDataProvider.CastData.Position) {
            val player = discoveryPlayer.exoPlayerWrapper
            // The request is built from the player's current position and the event's positionMs.
            player.requestSeek(SeekRequest(player.getPositionMs(true), it.positionMs, SeekInitiator.PLAYER))
        }
    }

    val disposables = CompositeDisposable()

    class PlayerHolder(val discoveryPlayer: DiscoveryPlayer)
}
