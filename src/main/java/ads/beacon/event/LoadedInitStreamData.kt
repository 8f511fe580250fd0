/*
 * Event carrying session metadata, labelled loaded-init-stream-data.
 */
package ads.beacon.event

import app.playback.model.SessionMetadata

data class LoadedInitStreamData(
    val sessionMetadata: SessionMetadata,
) : PlayerEvent2() {
    override val name = "loaded-init-stream-data"

}
