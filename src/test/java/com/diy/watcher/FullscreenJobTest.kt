package com.diy.watcher

import android.hardware.Sensor
import android.hardware.SensorManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import kotlin.math.cos
import kotlin.math.sin

/**
 * Fullscreen: the player's fullscreen button moves the player into a fullscreen window in landscape
 * with the system bars hidden; pressing it again, or back, puts it back in the page. With auto-rotation on,
 * turning the device to landscape does the same, and turning it back upright leaves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class FullscreenJobTest : AppTestBase() {

    @Test
    fun theFullscreenButtonOrTurningTheDeviceEntersFullscreenAndLeavesIt() {
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        val player = openFirstEpisode()
        entersAndLeavesFullscreen(player)

        // gravity as the accelerometer reads it with the device at [degrees] (0 upright, 90 its left side up)
        fun turn(degrees: Int) {
            val angle = Math.toRadians(degrees.toDouble())
            val gravity = floatArrayOf(-9.81f * sin(angle).toFloat(), 9.81f * cos(angle).toFloat(), 0f)
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, gravity).build())
            waitUntil { true }
        }

        turn(0)
        turn(90)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // nearly upright again
        turn(340)
        assertTrue(!dialog.isShowing)
    }
}
