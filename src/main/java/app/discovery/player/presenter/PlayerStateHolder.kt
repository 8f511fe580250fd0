/*
 * Returns PlayerViewCache's cached attributes; invoking before anything is cached throws
 * NullPointerException.
 */
package app.discovery.player.presenter

import app.fullscreen.DiscoveryMediaPlayerAttributes as MediaPlayerAttributes
import app.fullscreen.PlayerViewCache

object PlayerStateHolder : Function0<MediaPlayerAttributes> {
    override fun invoke() = PlayerViewCache.cachedView!!
}
