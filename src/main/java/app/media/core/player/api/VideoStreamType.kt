/*
 * Sealed, Serializable set of stream format singletons with a playability check.
 */
package app.media.core.player.api

import java.io.Serializable

sealed class VideoStreamType : Serializable {

    object DashStream : VideoStreamType()
    object HlsStream : VideoStreamType()
    object ProgressiveStream : VideoStreamType()
    object SmoothStream : VideoStreamType()
    object UnknownStream : VideoStreamType()

    /**
     * True for Dash, Hls and Progressive streams.
     */
    fun isPlayable(): Boolean {
        /**
         * SmoothStream and UnknownStream return false. Type checks on singleton objects act as
         * identity checks.
         */
        return this is HlsStream || this is DashStream || this is ProgressiveStream
    }
}
