package com.diy.watcher

import android.view.View
import com.veltavo.tve.presentation.activities.NetworkErrorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Signing in with a TV provider from the account tab, and out again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class SignInJobTest : AppTestBase() {

    @Test
    fun signInLinksTheProviderAndUnlinkSignsOut() {
        val main = startApp()
        val launcher = signIn(main)
        waitUntil { launcher.isFinishing && main.findViewById<View>(R.id.unlinkTvProvider).isShown }

        main.findViewById<View>(R.id.unlinkTvProvider).performClick()
        waitUntil { main.findViewById<View>(R.id.linkTvProvider).isShown }
    }

    @Test
    fun aCodeTheProviderDidNotGiveKeepsTheUserSignedOutWithItsError() {
        val main = startApp()
        val launcher = signIn(main, code = "made-up")
        waitUntil { launcher.isFinishing }
        val error = shadowOf(launcher).nextStartedActivity
        assertEquals(NetworkErrorActivity::class.java.name, error.component!!.className)
        assertEquals("invalid.code", error.getStringExtra("LINK_PROVIDER_ERROR_TYPE"))
        assertTrue(main.findViewById<View>(R.id.linkTvProvider).isShown)
    }
}
