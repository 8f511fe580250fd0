package com.diy.watcher

import contentapi.ContentApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Analytics: the events the app tracks while it starts and shows its home page reach the
 * events host (the stand-in server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class AnalyticsJobTest : AppTestBase() {

    @Test
    fun trackedEventsReachTheEventsHost() {
        startApp()
        waitUntil { ContentApiServer.eventsReceived(baseUrl) > 0 }
    }
}
