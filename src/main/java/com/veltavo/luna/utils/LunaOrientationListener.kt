/*
 * Turns raw angle readings from an OrientationListener into one of four orientations and publishes
 * changes through LiveData. While the lifecycle is resumed it subscribes to the listener's subject
 * and enables it. On pause it disables the listener and disposes the subscription, so no readings
 * arrive until the next resume.
 */
package com.veltavo.luna.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.image.glide.OrientationListener
import io.reactivex.disposables.Disposable

class LunaOrientationListener(
    lifecycle: Lifecycle,
    private val simpleOrientationListener: OrientationListener
) : LifecycleObserver {

    val orientationLiveData = MutableLiveData<Orientation>()
    /**
     * Null until the first valid reading; after that it always holds the latest band, whether or
     * not it was posted.
     */
    var currentOrientation: Orientation? = null
    private var orientationDisposable: Disposable? = null

    init {
        lifecycle.addObserver(this)
    }

    sealed class Orientation {
        sealed class Landscape : Orientation() {
            object LandscapeRight : Landscape()
            object LandscapeLeft : Landscape()
        }

        sealed class Portrait : Orientation() {
            object PortraitUp : Portrait()
            object PortraitDown : Portrait()
        }
    }

    fun updateOrientation(degrees: Int) {
        // Angle bands: 90 gives LandscapeRight and 180 gives PortraitDown; 316..359 wraps round to
        // PortraitUp. Negative values (ORIENTATION_UNKNOWN) return early and leave
        // currentOrientation unchanged.
        val updatedOrientation = when (degrees) {
            in 0..45, in 316..359 -> Orientation.Portrait.PortraitUp
            in 46..135 -> Orientation.Landscape.LandscapeRight
            in 136..225 -> Orientation.Portrait.PortraitDown
            in 226..315 -> Orientation.Landscape.LandscapeLeft
            else -> return
        }

        // the first reading only sets the current orientation, later changes are published
        when {
            // With readings of 30 and then 100, the first sets PortraitUp without posting and the
            // second posts LandscapeRight; a later 120 posts nothing because it is still
            // LandscapeRight.
            currentOrientation != null && currentOrientation != updatedOrientation -> {
                orientationLiveData.value = updatedOrientation
            }
        }

        currentOrientation = updatedOrientation
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        simpleOrientationListener.disable()
        // The disposed handle stays in the field until the next onResume replaces it.
        orientationDisposable?.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        orientationDisposable = simpleOrientationListener.subject.subscribe(::updateOrientation)
        simpleOrientationListener.enable()
    }
}
