package app.errors.reporting

import app.media.core.player.api.PlayerEvent
import io.reactivex.functions.Consumer

/**
 * @property context [UserErrorContext]
 *
 * Reports the exception of a video player error together with the user id
 */
class VideoStateReporter(private val context: UserErrorContext) :
    Consumer<Any> {

    override fun accept(t: Any) {
        val videoPlayerState: PlayerEvent = t as PlayerEvent
        // Any event other than VideoError throws ClassCastException, so this needs a VideoError
        // filter upstream.
        val e = videoPlayerState as PlayerEvent.VideoError
        val exception = e.exception
        // A missing user id is reported as an empty string.
        val attributes = mapOf(
            "UserId" to context.userFeature.getSavedUserId()
        )
        context.errorReporter.recordException(exception, attributes)
    }
}
