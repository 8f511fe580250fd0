/*
 * Relays the callbacks of the Lifecycle it observes as PlayerEvent.Signal.EVENT emissions, one
 * SubjectHolder stream per event, for callers to subscribe to. Start, resume, pause and destroy
 * emit unconditionally; stop emits on stopEvents and then releaseEvents, and only when
 * lifecycleManager.enabled is true. lifecycleManager is lateinit and must be assigned before the
 * first ON_STOP.
 */
package com.veltavo.exoplayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.player.SubjectHolder
import app.discovery.player.presenter.PlayerEvent
import f.a.b0.lifecycle.Toggles

class ExoPlayerLifecycleObserver : LifecycleObserver {

    lateinit var lifecycleManager: Toggles

    val startEvents = SubjectHolder<PlayerEvent>()
    val stopEvents = SubjectHolder<PlayerEvent>()
    val releaseEvents = SubjectHolder<PlayerEvent>()
    val destroyEvents = SubjectHolder<PlayerEvent>()
    val pauseEvents = SubjectHolder<PlayerEvent>()
    val resumeEvents = SubjectHolder<PlayerEvent>()

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        destroyEvents.subject.onNext(PlayerEvent.Signal.EVENT)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pauseEvents.subject.onNext(PlayerEvent.Signal.EVENT)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumeEvents.subject.onNext(PlayerEvent.Signal.EVENT)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        startEvents.subject.onNext(PlayerEvent.Signal.EVENT)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // With the toggle off the stop is dropped, so releaseEvents subscribers get no signal
        // either.
        if (lifecycleManager.enabled) {
            stopEvents.subject.onNext(PlayerEvent.Signal.EVENT)
            releaseEvents.subject.onNext(PlayerEvent.Signal.EVENT)
        }
    }
}
