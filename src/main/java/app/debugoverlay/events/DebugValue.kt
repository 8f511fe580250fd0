/*
 * Values that monitors pass to ExtraDebugInfoHelper.addInformation: free text, or a timed audio or
 * video segment with its URL.
 */
package app.debugoverlay.events

sealed class DebugValue {

    data class Plain(
        val string: String
    ) : DebugValue()

    data class VideoSegment(
        val startTime: Long,
        val endTime: Long,
        val url: String
    ) : DebugValue()

    data class AudioSegment(
        val startTime: Long,
        val endTime: Long,
        val url: String
    ) : DebugValue()
}
