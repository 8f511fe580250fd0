package player.analytics.events

import ads.beacon.event.BeaconEvent
import ads.tracking.events.BeaconEvent.BeaconStatus
import ads.tracking.listeners.EventsModule.ModuleOutputEvent

/**
 * Maps the beacons the player fired into their output events. Each beacon is reported as sent.
 */
public class BeaconEventMapper {

	/**
	 * Null for the playback events, which are beacon events too but carry no beacon.
	 */
	public fun buildBeaconEvent(event: BeaconEvent): ModuleOutputEvent? = when (event) {
		// Ad fields are read as in StreamEventMapper: the creative is the asset, the vendor
		// metadata gives the ids, and the ad's own creative id is the third-party one.
		is BeaconEvent.BeaconAdEvent -> ModuleOutputEvent.BeaconAdEvent(
			PlaybackContext(event, event.streamContext),
			action = BeaconStatus.SENT,
			creativeId = event.ad.adSourceMetadata?.creativeId,
			campaignId = event.ad.adSourceMetadata?.campaignId,
			adId = event.ad.adSourceMetadata?.adId,
			thirdPartyCreativeId = event.ad.creativeId,
			duration = event.ad.duration,
			assetId = event.ad.creative,
			breakType = event.adBreak.position,
			beacon = event.beacon
		)
		// A pause ad sits outside any break and has no duration of its own; its break type is
		// "pause", as in PauseEventMapper.
		is BeaconEvent.BeaconPauseAdEvent -> ModuleOutputEvent.BeaconAdEvent(
			PlaybackContext(event, event.streamContext),
			action = BeaconStatus.SENT,
			creativeId = event.ad.adSourceMetadata?.creativeId,
			campaignId = event.ad.adSourceMetadata?.campaignId,
			adId = event.ad.adSourceMetadata?.adId,
			thirdPartyCreativeId = event.ad.creativeId,
			duration = null,
			assetId = event.ad.creative,
			breakType = "pause",
			beacon = event.beacon
		)
		is BeaconEvent.BeaconAdBreakEvent -> ModuleOutputEvent.BeaconAdBreakEvent(
			PlaybackContext(event, event.streamContext),
			action = BeaconStatus.SENT,
			beacon = event.beacon,
			duration = event.duration,
			breakType = event.adBreak.position
		)
		is BeaconEvent.BeaconVideoViewEvent -> ModuleOutputEvent.BeaconVideoViewEvent(
			PlaybackContext(event, event.streamContext),
			action = BeaconStatus.SENT,
			beacon = event.beacon
		)
		else -> null
	}
}
