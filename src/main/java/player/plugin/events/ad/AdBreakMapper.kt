package player.plugin.events.ad

import ads.beacon.event.AdBreakProvider
import ads.beacon.event.AdDataProvider
import player.plugin.event.EventData.AdData

internal class AdBreakMapper {
	/**
	 * The offset is where the break ends in the stream, which the ad overlay counts down to, e.g. a
	 * break from 30s to 90s gives 90000 ms.
	 */
	internal fun AdBreakProvider.toAdBreakSnapshot() = AdData.AdTimeline(
			adBreak.linearAds.size,
			adBreak.timeOffset.toMillis(),
			adBreak.timeOffset.toMillis() + adBreak.duration.toMillis()
	)

	/**
	 * Ad count and start describe the whole break, not this ad. The creative is the ad's
	 * click-through page, which the overlay's learn-more link shows for and the ad click plugin opens.
	 */
	internal fun AdDataProvider.toAdSnapshot() = AdData.AdDetails(
			adBreak.linearAds.size,
			adBreak.timeOffset.toMillis(),
			adIndexInBreak,
			ad.duration.toMillis(),
			ad.clickThroughUrl
	)
}
