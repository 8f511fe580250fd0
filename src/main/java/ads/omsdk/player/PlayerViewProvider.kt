/*
 * Supplies the player's container view weakly, and a null or cleared reference makes the session
 * skip registering the view and its obstructions.
 */
package ads.omsdk.player

import android.widget.FrameLayout
import java.lang.ref.WeakReference

interface PlayerViewProvider {
    fun getPlayerView(): WeakReference<FrameLayout>?
}
