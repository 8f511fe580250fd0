/*
 * Release callback for the CastStateMonitor singleton that unregisters its stateListener from its
 * CastContext; a null monitor is ignored.
 */
package app.cast.di

import app.cast.state2.CastStateMonitor

object CastStateListenerRemover: Function1<CastStateMonitor?, Unit> {
    override fun invoke(
        monitor: CastStateMonitor?
    ) {
       if (monitor != null) {
            monitor.castContext.removeCastStateListener(monitor.stateListener)
       }
    }
}
