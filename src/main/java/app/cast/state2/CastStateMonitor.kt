/*
 * Converts the framework's integer cast states into CastState values and exposes them as a stream.
 * The listener is registered once, in init, when the monitor is built. A BehaviorSubject replays
 * the latest state to new subscribers; before the first callback they get nothing.
 */
package app.cast.state2

import app.cast.state2.CastState.Connected
import app.cast.state2.CastState.Connecting
import app.cast.state2.CastState.NoDevicesAvailable
import app.cast.state2.CastState.NotConnected
import app.cast.state2.CastState.Unknown
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener

/**
 * Maps the cast state codes reported by CAF to [CastState] and pushes them into a subject.
 */
class CastStateMonitor(val castContext: CastContext) {
    val stateEvents = io.reactivex.subjects.BehaviorSubject.create<CastState>()

    private inner class CastStateForwarder : CastStateListener {
        override fun onCastStateChanged(value: Int) {
            // CAF cast state codes
            val castState = when (value) {
                // For example, 4 becomes Connected, while 0 or 5 fall to Unknown.
                4 -> Connected
                3 -> Connecting
                2 -> NotConnected
                1 -> NoDevicesAvailable
                else -> Unknown
            }

            stateEvents.onNext(castState)
        }
    }

    val stateListener: CastStateListener = CastStateForwarder()

    /**
     * This must stay below stateListener, because property initializers run in declaration order.
     */
    init {
        castContext.addCastStateListener(stateListener)
    }

    fun observe(): io.reactivex.Observable<CastState> = stateEvents.hide()
}
