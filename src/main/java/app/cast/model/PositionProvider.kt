package app.cast.model

/**
 * RemoteCastPlayer asks for the cached value and treats zero as no position.
 */
interface PositionProvider {

    /**
     Returns the current time position of the media player for the current playing content,
     used as the start position when loading the content on chromecast.
     @param fromCache should return player position from cache instead of latest real value.
     */
    fun getPositionMs(fromCache: Boolean = false) : Long
}
