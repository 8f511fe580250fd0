/*
 * Two overlay payloads: fixed text, or an ad end time to count down to.
 */
package ads.ssai.overlay

import app.overlay.OverlayState

sealed class AdCountdownEvent : OverlayState.OverlayData {

    class TextEvent(val value: String) : AdCountdownEvent()

    class CountdownEvent(val adEndTimeMs: Long) : AdCountdownEvent()
}
