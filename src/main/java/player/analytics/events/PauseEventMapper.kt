package player.analytics.events

import ads.beacon.event.PauseAdEvent
import ads.tracking.events.AdTrackingEvent.TrackingEvent
import ads.vast.common.Duration
import ads.tracking.listeners.EventsModule.ModuleOutputEvent

public class PauseEventMapper {
	
	public fun buildPauseAdEvent(
	    event: PauseAdEvent, 
	    action: TrackingEvent, 
	    duration: Duration,
	): ModuleOutputEvent.AdEvent {
		val context = PlaybackContext(event, event.streamContext)
		// Pause ads sit outside any break, so they use break index 0, in-break index -1 and break
		// type "pause". isPaused is always true, and the duration comes from the argument, not
		// the ad.
		return ModuleOutputEvent.AdEvent(
			context,
			action = action,
			isPaused = true,
			assetId = event.ad.creative,
			adTitle = event.ad.adSourceMetadata?.creativeName,
			creativeId = event.ad.adSourceMetadata?.creativeId,
			thirdPartyCreativeId = event.ad.creativeId,
			adSystem = event.ad.adId,
			adId = event.ad.adSourceMetadata?.adId,
			campaignId = event.ad.adSourceMetadata?.campaignId,
			duration = duration,
			adPosition = 0,
			breakPosition = -1,
			breakType = "pause"
		)
	}
}
