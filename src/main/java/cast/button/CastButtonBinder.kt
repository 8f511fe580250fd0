package cast.button

import androidx.mediarouter.app.MediaRouteButton

/**
 * Binds media route buttons so they can find devices for the cast app.
 */
interface CastButtonBinder {

    /**
     * Sets the route selector of the given button for the cast app and hands the button
     * to the Cast framework.
     */
    fun bindRouteButton(mediaRouteButton: MediaRouteButton)
}
