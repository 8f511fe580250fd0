/*
 * Ties three player monitors to a lifecycle: every start event starts them in list order and every
 * stop event releases them, so they run only between start and stop.
 */
package com.veltavo.debugoverlay.tracking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.debugoverlay.events.PlayerExceptionMonitor
import app.debugoverlay.events.PlayerSegmentMonitor
import app.debugoverlay.events.TrackMonitor

class DebugInformationTrackerProvider(
    segmentInformationTracker: PlayerSegmentMonitor,
    errorInformationTracker: PlayerExceptionMonitor,
    tracksInformationTracker: TrackMonitor
) : LifecycleObserver {

    /**
     * Must be set by whoever registers this observer; onDestroy unregisters only through this
     * field and does nothing while it is null.
     */
    var lifecycle: Lifecycle? = null

    private val trackers = listOf(
        segmentInformationTracker,
        errorInformationTracker,
        tracksInformationTracker
    )

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onStart() {
        trackers.forEach {
            it.start()
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onStop() {
        trackers.forEach {
            it.release()
        }
    }
}
