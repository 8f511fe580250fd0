/*
 * Declares control of a cast receiver: state queries, play, pause, seek and ending the session,
 * plus loading content that can start from a position given by a PositionProvider.
 */
package app.cast.player

import app.cast.model.CastContentData
import app.cast.model.PositionProvider

interface CastPlayer {

    fun isPlaying(): Boolean
    fun isPlayingAd(): Boolean
    fun isConnected(): Boolean

    fun play()
    fun seekTo(positionMs: Long)
    fun pause()
    fun endSession()

    fun load(contentData: CastContentData, positionProvider: PositionProvider? = null)
}
