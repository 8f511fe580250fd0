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
		val context = PlaybackContext(event, event.streamTime)
		// Pause ads sit outside any break, so they use break index 0, in-break index -1 and break
		// type "pause". isPlaying is always true, and the duration comes from the argument, not
		// the ad.
		return ModuleOutputEvent.AdEvent(
			context,
			adEventType = action,
			isPlaying = true,
			creativeType = event.ad.creative,
			adName = event.ad.adSourceMetadata?.creativeName,
			creativeID = event.ad.adSourceMetadata?.creativeId,
			advertisingID = event.ad.creativeId,
			universalAdId = event.ad.adId,
			adID = event.ad.adSourceMetadata?.adId,
			campaignID = event.ad.adSourceMetadata?.campaignId,
			adDurationMs = duration,
			adBreakInt = 0,
			adIdInBreak = -1,
			adBreakType = "pause"
		)
	}
}
