/*
 * Turns button actions from a VideoCardView's event stream into analytics clicks and collapses
 * repeated scrub clicks. The card's scrubbed flag and lastScrubTime are read and written here, so
 * this state is shared between the card and this observer. A card with a bound model records an
 * item click on the video player screen, and one without records a plain click keyed by contentId.
 */
package app.component.widget.videocard

import androidx.lifecycle.Observer
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenType
import app.hero.mapping.ComponentMapper

/**
 * Observer for scrub button clicks
 */
internal class ScrubEventObserver<T>(private val videoContainer: VideoCardView) :
    Observer<T>  {

    override fun onChanged(t: T) {
        // Every value is cast to ButtonAction, so anything else posted to the observed stream
        // throws ClassCastException.
        val buttonType: ButtonAction  = t as ButtonAction

        if (buttonType.label != ButtonAction.SCRUB.label || videoContainer.scrubbed == false) {
            // A scrub click is tracked only once until the flag is cleared
            val model = videoContainer.model
            if(null != model) {
                val interactionTracker = InteractionTracker()
                // Falls back to an empty string when the mapper yields no component name.
                val componentName =
                    videoContainer.model?.let { ComponentMapper.componentNameOf(it) } ?: ""

                interactionTracker.trackItemClick(
                    model,
                    0,
                    ScreenType.VIDEOPLAYER.path,
                    componentName,
                    actionButton = buttonType,
                    locationComponent = videoContainer.pageName
                )
            }else {
                val interactionTracker =
                    InteractionTracker()

                interactionTracker.trackClick(
                    buttonType.label, videoContainer.contentId,
                    screenPath = ScreenType.VIDEOPLAYER.path,
                    contentType = "video"
                )
            }
            if (buttonType.label == ButtonAction.SCRUB.label) {
                videoContainer.scrubbed = true
                videoContainer.lastScrubTime = System.currentTimeMillis()
            }
        }
        // Runs after every event, tracked or not. With a scrub tracked at 0 ms, a scrub at 500 ms
        // is dropped and the flag stays set. A scrub at 1500 ms is also dropped, but then the flag
        // clears and the clock resets to 1500, so the next scrub is tracked.
        if (System.currentTimeMillis() - videoContainer.lastScrubTime > 1000) {
            videoContainer.scrubbed = false
            videoContainer.lastScrubTime = System.currentTimeMillis()
        }
    }
}
