/*
 * Failures from page rendering or video fetching, or unexpected events, each carrying an optional
 * cause.
 */
package app.pageloader.state.render

import app.error.LunaUnexpectedError as UnexpectedError

sealed class RenderState {
    data class PageRenderingError(val throwable: Throwable?) : RenderState()
    data class VideoFetchingError(val throwable: Throwable?) : RenderState()
    data class LunaUnexpectedEvent(val lunaUnexpectedError: UnexpectedError?) : RenderState()
}
