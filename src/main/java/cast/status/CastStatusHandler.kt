package cast.status

import app.cast.remote.PlayerEvent
import app.cast.remote.RemotePlayerStatus
import io.reactivex.Observable

/**
 * Source of the receiver's status notifications and of the playback events built from them.
 * The track controllers refresh their track lists from these streams.
 */
interface CastStatusHandler {
    val statusSubject: Observable<RemotePlayerStatus>
    val eventSubject: Observable<PlayerEvent>
}
