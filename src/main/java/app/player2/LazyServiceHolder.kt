package app.player2

import app.fullscreen.PlayerViewCache
import app.player.fullscreen.PlayerViewService

internal class LazyServiceHolder {
    private val lazyService = lazy(ServiceInitializer)

    fun getService(): PlayerViewService = lazyService.value

    private object ServiceInitializer : () -> PlayerViewService {

        /**
         * First access throws if no view is cached; later calls reuse that view.
         */
        override fun invoke() =
            PlayerViewCache.cachedView!!
    }
}
