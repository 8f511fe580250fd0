package com.diy.watcher

import android.content.Intent
import android.view.View
import com.veltavo.tve.presentation.activities.AuthLauncherActivity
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
        // the sign-in's launcher as the account tab's button starts it: the job test above goes
        // through the button, whose gate, a singleton, keeps the callback of the first app of the JVM
        val launcher = signIn(Intent(main, AuthLauncherActivity::class.java).putExtra("USER_AUTH_CLICK", true), code = "made-up")
        waitUntil { launcher.isFinishing }
        val error = shadowOf(launcher).nextStartedActivity
        assertEquals(NetworkErrorActivity::class.java.name, error.component!!.className)
        assertEquals("invalid.code", error.getStringExtra("LINK_PROVIDER_ERROR_TYPE"))
        openAccount(main)
        assertTrue(main.findViewById<View>(R.id.linkTvProvider).isShown)
    }
}
