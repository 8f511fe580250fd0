package app.core.session

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat

/**
 * Opens the player's media session on the context it is given.
 */
class PermissionChecker(private val context: Context) {

    fun createSession(): MediaSessionCompat = MediaSessionCompat(context, TAG)

    private companion object {
        const val TAG = "PlayerMediaSession"
    }
}
