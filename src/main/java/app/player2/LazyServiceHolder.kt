/*
 * Reads the cached player view on the first access of service and reuses it afterwards.
 */
package app.player2

import app.fullscreen.PlayerViewCache
import app.fullscreen.DiscoveryMediaPlayerAttributes as PlayerViewService

class LazyServiceHolder {
    private val lazyService = lazy(ServiceInitializer)

    val service: PlayerViewService get() = lazyService.value

    private object ServiceInitializer : () -> PlayerViewService {

        /**
         * Throws if the cache is still null at first access.
         */
        override fun invoke() =
            PlayerViewCache.cachedView!!
    }
}
