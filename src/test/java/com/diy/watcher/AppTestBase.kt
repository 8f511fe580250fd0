package com.diy.watcher

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.widget.ToggleButton
import java.net.URL
import java.security.Permission
import java.time.Duration
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.luna.mobile.presentation.LunaMainActivity
import com.veltavo.luna.mobile.presentation.PlayerModalActivity
import com.veltavo.luna.presentation.LunaWebAuthActivity
import com.veltavo.tve.presentation.activities.AuthLauncherActivity
import com.veltavo.tve.presentation.activities.DeepLinkActivity
import com.veltavo.tve.presentation.activities.LaunchActivity
import com.veltavo.tve.presentation.activities.SplashPortraitActivity
import contentapi.ContentApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.stopKoin
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.eq
import org.mockito.Mockito.atLeastOnce
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Runs the app as its launcher does, against the stand-in content server on this machine.
 * Subclasses run under Robolectric with [ShadowCastContext].
 */
abstract class AppTestBase {
    protected lateinit var baseUrl: String

    @Before
    fun startServer() {
        baseUrl = ContentApiServer.start(0)
        System.setProperty("content.api.url", baseUrl)
        System.setProperty("content.api.realms.url", baseUrl)
        // the device's id, which a real device has
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // and a network that reaches the internet, as the app's connectivity checks ask
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, caps)
    }

    @After
    fun stop() {
        ContentApiServer.stop(baseUrl)
        stopKoin()
    }

    /** The main screen that [startApp] opened, to take it through its lifecycle. */
    lateinit var mainScreen: ActivityController<LunaMainActivity>

    /** Starts the app as the launcher does, or goes on from [splash], and returns the main screen. */
    fun startApp(splash: Activity = openSplash()): LunaMainActivity {
        var main: Intent? = null
        waitUntil {
            main = shadowOf(splash).nextStartedActivity?.takeIf { it.action == "com.diy.watcher-portrait" }
            main != null
        }
        mainScreen = Robolectric.buildActivity(LunaMainActivity::class.java, main).setup()
        val activity = mainScreen.get()
        waitUntil { tabs(activity).isNotEmpty() }
        return activity
    }

    fun tabs(main: Activity): List<String> {
        val menu = main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    /** Runs [block], in which the app ends its process: the host keeps its JVM instead. */
    fun keepingProcess(block: () -> Unit) {
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            override fun checkPermission(perm: Permission) {}
        })
        try {
            block()
        } catch (ended: SecurityException) {
            // the process would have ended here
        } finally {
            System.setSecurityManager(null)
        }
    }

    /** The texts that [view] shows, its own and its descendants'. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the account tab and waits for its sign-in buttons. */
    fun openAccount(main: LunaMainActivity) {
        main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(4, 0)
        waitUntil { main.findViewById<View>(R.id.linkTvProvider) != null }
    }

    /**
     * Signs in as a user does from the account tab: the provider's page, opened in the browser,
     * sends the app back with a code, or with [code] when given, which the app's web sign-in
     * screen redeems. Returns the sign-in's launcher, finished or not.
     */
    fun signIn(main: LunaMainActivity, code: String? = null): Activity {
        openAccount(main)
        main.findViewById<View>(R.id.linkTvProvider).performClick()
        return signIn(shadowOf(main).nextStartedActivity, code)
    }

    /** Signs in through the sign-in's launcher that [launch] starts. */
    fun signIn(launch: Intent, code: String? = null): Activity {
        val launcher = Robolectric.buildActivity(AuthLauncherActivity::class.java, launch).setup()
        // the browser: the provider's page sends the app back with the code it gives
        val page = URL(shadowOf(launcher.get()).nextStartedActivity.data.toString()).readText()
        val back = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        launcher.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(if (code == null) back else back.substringBefore("=") + "=" + code)))
        var forResult = shadowOf(launcher.get()).nextStartedActivityForResult
        while (forResult.requestCode != 101) forResult = shadowOf(launcher.get()).nextStartedActivityForResult
        val webAuth = Robolectric.buildActivity(LunaWebAuthActivity::class.java, forResult.intent).setup().get()
        runPage(webAuth.findViewById(R.id.loginWebView))
        waitUntil { webAuth.isFinishing }
        shadowOf(launcher.get()).receiveResult(forResult.intent, shadowOf(webAuth).resultCode, shadowOf(webAuth).resultIntent)
        return launcher.get()
    }

    /** The web view's part: the page it loaded makes its calls on the app's script bridge. */
    private fun runPage(webView: WebView) {
        val bridge = shadowOf(webView).getJavascriptInterface("Android")
        for (call in Regex("Android\\.(\\w+)\\('([^']*)'\\)").findAll(URL(shadowOf(webView).lastLoadedUrl).readText())) {
            bridge.javaClass.getMethod(call.groupValues[1], String::class.java).invoke(bridge, call.groupValues[2])
        }
    }

    /** Clicks the shown text [text] in [root] (its [index]th), through the view that takes its clicks. */
    fun clickText(root: View, text: String, index: Int = 0) {
        var target = views(root).filter { it is TextView && it.text == text && it.isShown }[index]
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
    }

    /**
     * Follows [link] as the system hands it to the app (its deep-link screen, then the launcher and
     * the splash), and returns the screen the splash opens for it, whose action starts with [action].
     */
    fun follow(link: String, action: String): Intent {
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        val splash = openSplash()
        var opened: Intent? = null
        waitUntil {
            opened = shadowOf(splash).nextStartedActivity?.takeIf { it.action?.startsWith(action) == true } ?: opened
            opened != null
        }
        return opened!!
    }

    /** Starts the app and opens the home rail's "S1 E1" (Deck in a Day) in the player page. */
    fun openFirstEpisode(): PlayerModalActivity {
        val main = startApp()
        waitUntil { "S1 E1" in texts(main.window.decorView) }
        return openPlayer(main, "S1 E1")
    }

    /** Follows [link] to the player page it opens. */
    fun openPlayer(link: String): PlayerModalActivity =
        Robolectric.buildActivity(PlayerModalActivity::class.java, follow(link, "com.diy.watcher.modal-player")).setup().get()

    /** Clicks [item] (its [index]th) on [main] and opens the player page it starts. */
    fun openPlayer(main: Activity, item: String, index: Int = 0): PlayerModalActivity = openPlayerScreen(main, item, index).get()

    /** As [openPlayer], keeping the page's controller, to close it or make it anew. */
    fun openPlayerScreen(main: Activity, item: String, index: Int = 0): ActivityController<PlayerModalActivity> {
        clickText(main.window.decorView, item, index)
        val play = nextStarted(main)
        assertEquals("com.diy.watcher.modal-player", play.action)
        return Robolectric.buildActivity(PlayerModalActivity::class.java, play).setup()
    }

    /** The next screen that [from] starts, once it has started it. */
    fun nextStarted(from: Activity): Intent {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /** The player engine of [activity]'s player view. */
    fun engine(activity: Activity) = views(activity.window.decorView).filterIsInstance<PlayerView>().firstNotNullOf { it.player }

    /** The shown view of [activity] with [id], if any. */
    fun shown(activity: Activity, id: Int): View? = views(activity.window.decorView).firstOrNull { it.id == id && it.isShown }

    /** The texts of [activity]'s shown text views with [id]. */
    fun texts(activity: Activity, id: Int): List<String> =
        views(activity.window.decorView).filter { it.id == id && it.isShown }.map { (it as TextView).text.toString() }

    /** [view] and its descendants. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * The fullscreen button of [player]'s page moves the playing player into a fullscreen window in
     * landscape with the system bars hidden; pressing it again, or back, puts it back in the page.
     */
    fun entersAndLeavesFullscreen(player: Activity) {
        // the button of the player pinned over the page, in which the episode plays
        waitUntil { shown(player, R.id.fullscreen_toggle) != null }
        val toggle = views(player.window.decorView).last { it.id == R.id.fullscreen_toggle && it.isShown } as ToggleButton
        val before = player.requestedOrientation

        toggle.performClick()
        waitUntil { true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val inDialog = views(dialog.window!!.decorView)
        assertTrue(inDialog.any { it.id == R.id.fullscreen_toggle })
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.requestedOrientation)
        assertTrue(inDialog.any { it.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0 })
        assertTrue(toggle.isChecked)
        // the episode plays on there
        val engine = inDialog.filterIsInstance<PlayerView>().first().player!!
        val at = engine.currentPosition
        waitUntil { engine.currentPosition > at + 1000 }

        // again: back in the page
        toggle.performClick()
        waitUntil { true }
        val left = {
            assertTrue(!dialog.isShowing)
            assertTrue(views(player.window.decorView).any { it is PlayerView && it.player != null && it.isShown })
            assertEquals(before, player.requestedOrientation)
            assertTrue(!toggle.isChecked)
        }
        left()

        // back leaves it too
        toggle.performClick()
        waitUntil { dialog.isShowing }
        dialog.onBackPressed()
        waitUntil { true }
        left()
    }

    /** The listeners that the app put on the cast framework's sessions. */
    fun castListeners(): List<SessionManagerListener<CastSession>> {
        val listeners = ArgumentCaptor.forClass(SessionManagerListener::class.java) as ArgumentCaptor<SessionManagerListener<CastSession>>
        verify(ShadowCastContext.instance.sessionManager, atLeastOnce()).addSessionManagerListener(listeners.capture(), eq(CastSession::class.java))
        return listeners.allValues.distinct()
    }

    /**
     * The device: the user picks the receiver [device], whose session starts, with a media client
     * that records what it is given.
     */
    fun startCastSession(device: String): CastSession {
        val sessions = ShadowCastContext.instance.sessionManager
        val receiver = mock(CastDevice::class.java)
        doReturn(device).`when`(receiver).friendlyName
        val session = mock(CastSession::class.java)
        doReturn(true).`when`(session).isConnected
        doReturn(mock(RemoteMediaClient::class.java)).`when`(session).remoteMediaClient
        doReturn(receiver).`when`(session).castDevice
        doReturn(session).`when`(sessions).currentCastSession
        castListeners().forEach { it.onSessionStarted(session, "session-1") }
        return session
    }

    fun openSplash(): Activity {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val splashIntent = shadowOf(launch).nextStartedActivity
        assertEquals(SplashPortraitActivity::class.java.name, splashIntent.component!!.className)
        return Robolectric.buildActivity(SplashPortraitActivity::class.java, splashIntent).setup().get()
    }

    /**
     * Runs the main looper until [condition] holds: the app's work runs on Rx's io threads, and its
     * timers (the splash's minimum time) on the looper's clock, which moves 100 ms a turn. A view
     * that [condition] looks for and that is not there yet (NoSuchElementException) counts as not yet.
     */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (try { condition() } catch (e: NoSuchElementException) { false }) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
