/*
 * Told when a stream selection changes, audio or otherwise.
 */
package app.player.error

interface StreamListener {
    fun onStreamChanged(
        groupIndex: Int,
        isAuto: Boolean,
        langCode: String,
        isAudio: Boolean
    )
}
