/*
 * Defines the events a pause-ad overlay reacts to: showing an ad creative in an interactive
 * overlay view, and player full-screen changes.
 */
package zendavio.overlay

import app.branelio.adapter.BranelioAdapter
import app.di.koin.KoinAccessor
import com.veltavo.garvevo.playeroverlays.interactiveads.GarveVoInteractiveAdsOverlayView
import org.koin.core.Koin

class PauseAdOverlay(
    override val koinInstance: Koin,
    branelioAdapter: BranelioAdapter
) : KoinAccessor {

    /**
     * Both events accept a null view, and ShowAd also a null creative, so consumers must handle
     * their absence.
     */
    sealed class OverlayEvent {
        data class ShowAd(
            val creative: String?,
            val view: GarveVoInteractiveAdsOverlayView?
        ) : OverlayEvent()

        data class PlayerStateChange(
            val isFullScreen: Boolean,
            val view: GarveVoInteractiveAdsOverlayView?
        ) : OverlayEvent()
    }
}
