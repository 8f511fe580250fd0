/*
 * Receives content seek requests through a single callback.
 */
package player.plugin

import app.media.core.player.api.SeekRequest

interface ContentListener {
    fun onContent(request: SeekRequest)
}
