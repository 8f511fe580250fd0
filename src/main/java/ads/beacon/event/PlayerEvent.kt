/*
 * Defines the base player event, which joins session marking with playback session data, along
 * with nested specializations for chapters, ads, pause ads and ad breaks.
 */
package ads.beacon.event

import ads.vast.common.Duration
import ads.vast.model.AdBreak
import ads.vast.model.PauseAd
import app.playback.model.PlaybackSession
import app.playback.model.SessionMarker

interface PlayerEvent : SessionMarker, PlaybackSession {
    interface ChapterData : ContentInfo {
        val duration: Duration
        val position: Int
    }

    /**
     * Adds nothing beyond combining PlayerEvent with AdInfo.
     */
    interface AdEvent : PlayerEvent,
        AdInfo

    interface PauseAdEvent : PlayerEvent {
        val ad: PauseAd
    }

    interface AdBreakEvent : PlayerEvent {
        val duration: Duration
        val adsTotalInBreak: Int
        val adBreakIndex: Int
        val adBreak: AdBreak
    }

}
