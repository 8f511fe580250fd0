/*
 * Snapshot of content and stream positions plus playback and stream durations, with a shared
 * zero-valued default.
 */
package ads.beacon.event

import ads.vast.common.Duration
import ads.vast.common.Instant

interface PlaybackTime {

    val contentPosition: Instant
    val streamPosition: Instant
    val playbackDuration: Duration
    val streamDuration: Duration

    companion object PlaybackTimeCompanion {
        /**
         * A single shared instance whose four values are Instant(0L) or Duration(0L).
         */
        val EMPTY_TIME = object: PlaybackTime {
            override val streamPosition: Instant = Instant(0L)
            override val contentPosition: Instant = Instant(0L)
            override val streamDuration: Duration = Duration(0L)
            override val playbackDuration: Duration = Duration(0L)

        }
    }

}
