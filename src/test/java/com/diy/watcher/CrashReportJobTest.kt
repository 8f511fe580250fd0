package com.diy.watcher

import android.view.View
import android.widget.TextView
import com.veltavo.tve.presentation.activities.SendLogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The crash job: the handler the app installs on start opens the send-log screen with the report,
 * whose button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class CrashReportJobTest : AppTestBase() {

    @Test
    fun uncaughtErrorOpensTheSendLogScreen() {
        // the app's handler, behind those of the crash SDKs it starts
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // The handler ends the process once the screen is asked for.
        keepingProcess { handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom")) }

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SendLogActivity::class.java.name, intent.component!!.className)
        assertEquals("boom", intent.getStringExtra("exception"))
        val screen = Robolectric.buildActivity(SendLogActivity::class.java, intent).setup().get()
        assertEquals("Something went wrong", screen.findViewById<TextView>(R.id.error_title).text.toString())
        screen.findViewById<View>(R.id.retry_button).performClick()
        assertTrue(screen.isFinishing)
    }
}
