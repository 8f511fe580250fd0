package com.diy.watcher

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Fullscreen: the player's fullscreen button moves the player into a fullscreen window in landscape
 * with the system bars hidden; pressing it again, or back, puts it back in the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class FullscreenJobTest : AppTestBase() {

    @Test
    fun theFullscreenButtonEntersFullscreenAndAgainOrBackLeavesIt() {
        entersAndLeavesFullscreen(openFirstEpisode())
    }
}
