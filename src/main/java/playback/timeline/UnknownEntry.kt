package playback.timeline

import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.model.AdBreak
import com.veltavo.garvevo.core.adapters.playbackservice.models.DeserializedTimelineEntry

/**
 * The break for a timeline entry whose break index matches no known break: an empty break of
 * unknown type at the entry's stream position, identified by the index.
 */
fun createUnknownEntry(raw: DeserializedTimelineEntry, adBreakIndex: Int): AdBreak =
    AdBreak(
        breakId = adBreakIndex.toString(),
        linearAds = emptyList(),
        duration = Duration(0L),
        timeOffset = Instant(raw.time.streamPosition),
        type = AdBreak.BreakType.UNKNOWN,
        position = "",
        events = AdBreak.BreakEvents(emptyList(), emptyList())
    )
