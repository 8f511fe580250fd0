/*
 * Gathers extra debug values: plain values keyed by type, plus video and audio segment lists kept
 * sorted by start time. getDebugInfo formats one entry for display, using the earliest-starting
 * segment for the two segment URL keys.
 */
package app.debugoverlay

import app.ads.timeline.isNotNull
import app.debugoverlay.events.DebugValue

class ExtraDebugInfoHelper {
    /**
     * Receives only Plain values through addInformation; a later value for the same type replaces
     * the earlier one.
     */
    val extraInfoByType: MutableMap<String, DebugValue> = mutableMapOf()
    val videoSegments = mutableListOf<DebugValue.VideoSegment>()
    val audioSegments = mutableListOf<DebugValue.AudioSegment>()

    fun addInformation(type: String, information: DebugValue) {
        when (information) {
            is DebugValue.Plain -> extraInfoByType[type] = information
            is DebugValue.VideoSegment -> {
                videoSegments.add(information)
                // Re-sorting after each add keeps index 0 at the earliest start, which
                // getDebugInfo reports. sortWith is stable, so equal start times keep their
                // arrival order.
                if (videoSegments.size > 1) {
                    videoSegments.sortWith(VideoSegmentComparator())
                }
            }
            is DebugValue.AudioSegment -> {
                audioSegments.add(information)
                if (audioSegments.size > 1) {
                    audioSegments.sortWith(AudioSegmentComparator())
                }
            }
        }
    }

    /**
     * Returns null when nothing is stored for the key. A Plain value has no space after the colon,
     * so "bitrate" with "500" gives "bitrate:500", while segment keys give "videoSegmentUrl: "
     * followed by the URL.
     */
    fun getDebugInfo(key: String): String? {
        return when (key) {
            "videoSegmentUrl" -> videoSegments.takeIf { it.isNotEmpty() }?.let { "$key: ${it[0].url}" }
            "audioSegmentUrl" -> audioSegments.takeIf { it.isNotEmpty() }?.let { "$key: ${it[0].url}" }
            else -> extraInfoByType[key].takeIf { it.isNotNull() }?.let {
                // A non-Plain value placed directly in the public map formats as an empty string,
                // not null.
                when (it) {
                    is DebugValue.Plain -> "$key:${it.string}"
                    else -> ""
                }
            }
        }
    }

    class VideoSegmentComparator : Comparator<DebugValue.VideoSegment> {
        override fun compare(o1: DebugValue.VideoSegment, o2: DebugValue.VideoSegment): Int {
            // Sorts ascending by start time; end times are not considered.
            return compareValues(o1.startTime, o2.startTime)
        }
    }

    class AudioSegmentComparator : Comparator<DebugValue.AudioSegment> {
        override fun compare(o1: DebugValue.AudioSegment, o2: DebugValue.AudioSegment): Int {
            return compareValues(o1.startTime, o2.startTime)
        }
    }
}
