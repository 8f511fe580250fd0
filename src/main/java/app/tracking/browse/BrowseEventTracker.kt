/*
 * Turns page-load analytics events into screen-tracking state. When a PageLoadEvent arrives with a
 * PageLoadRequest sink, the tracker classifies the target page path. It writes section, pending
 * screen name, brand and device fields on the shared ScreenTracker and sets the screen name
 * through trackPage. It then reads the load time from the event attributes, reports a screen view
 * through the BrowseScreenTracker and switches ScreenTracker logging off. All state lives in
 * ScreenTracker, so each call overwrites values from the previous page, and fields a branch skips
 * keep their old values.
 */
package app.tracking.browse

import app.analytics.events.BrowseScreenTracker
import app.analytics.events.ScreenType as ContainerType
import app.analytics.events.ScreenName
import app.analytics.events.ScreenTracker
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsPlugin
import app.analytics4.AnalyticsSink
import app.analytics4.PageLoadEvent
import app.collection.component.PageLoadRequest
import java.util.Locale

class BrowseEventTracker(private val browseEventInteractor: BrowseScreenTracker):AnalyticsPlugin {
    override fun track(event: AnalyticsEvent, sink: AnalyticsSink?) {
        // A null sink, a non-PageLoadEvent event or a non-PageLoadRequest sink makes the call do
        // nothing.
        sink?.let { sink->
            if (event is PageLoadEvent && sink is PageLoadRequest){

                val targetPage = sink.targetPage
                val home = ScreenName.HOME
                val shows = ScreenName.SHOWS
                val search = ScreenName.SEARCH
                val live = ScreenName.LIVE

                // The first matching branch wins, and each test after the player check is a
                // substring match. For example, "/show/home-special" takes the show branch even
                // though it may also contain the home route.
                when {
                    sink.isPlayerPage() -> {
                        // substringAfter returns the whole path when "/video/" is absent. For
                        // example, "/video/abc-123" gives "abc-123" as the section id and the
                        // route suffix.
                        val screenName = targetPage.substringAfter("/video/")
                        ScreenTracker.sectionId = screenName.lowercase(Locale.getDefault())
                        ScreenTracker.pendingScreenName = ScreenName.VIDEOPLAYER.route.lowercase(Locale.getDefault())
                        ScreenTracker.brandId = "video"
                        // Device id is the text after the VIDEO container path plus a slash.
                        ScreenTracker.deviceId =
                            targetPage.substringAfter("${ContainerType.VIDEO.path}/")
                        val screenRoute = "${ScreenName.VIDEO.route}/$screenName"
                        trackPage(screenRoute)
                    }
                    // Unlike the player branch, the show branch also records videoScreenName as
                    // the lowercased route plus the show segment.
                    targetPage.contains("/show/") -> {
                        val show =ScreenName.SHOW
                        val screenName = targetPage.substringAfter("/show/")
                        ScreenTracker.sectionId = screenName.lowercase(Locale.getDefault())
                        ScreenTracker.pendingScreenName = show.route.lowercase(Locale.getDefault())
                        ScreenTracker.videoScreenName =
                            "${show.route}/$screenName".lowercase(Locale.getDefault())
                        ScreenTracker.brandId = "show"
                        ScreenTracker.deviceId =
                            targetPage.substringAfter("${ContainerType.SHOW.path}/")
                        val screenRoute = "${show.route}/$screenName"
                        trackPage(screenRoute)
                    }
                    targetPage.contains("/playlist/") -> {
                        val playlist = ScreenName.PLAYLIST
                        val screenName = targetPage.substringAfter("/playlist/")
                        ScreenTracker.sectionId = screenName.lowercase(Locale.getDefault())
                        ScreenTracker.pendingScreenName = playlist.route.lowercase(Locale.getDefault())
                        ScreenTracker.videoScreenName =
                            "${playlist.route}/$screenName".lowercase(Locale.getDefault())
                        // This branch takes the device id after the playlist route rather than a
                        // ContainerType path. It sets no brandId, so the previous page's brand
                        // stays.
                        ScreenTracker.deviceId = targetPage.substringAfter("${playlist.route}/")
                        val screenRoute = "${playlist.route}/$screenName"
                        trackPage(screenRoute)
                    }
                    // The home branch clears the section but leaves brandId unchanged, unlike the
                    // shows, search and live branches.
                    targetPage.contains(home.route) -> {
                        val screenName = home.route
                        // Lowercasing an empty string is still empty, so this simply clears the
                        // section id.
                        ScreenTracker.sectionId = "".lowercase(Locale.getDefault())
                        ScreenTracker.updateVideoSectionName(screenName)
                        ScreenTracker.pendingScreenName = screenName.lowercase(Locale.getDefault())
                        trackPage(screenName)
                    }
                    targetPage.contains(shows.route) -> {
                        val screenName = shows.route
                        ScreenTracker.sectionId = "".lowercase(Locale.getDefault())
                        ScreenTracker.brandId = ""
                        ScreenTracker.updateVideoSectionName(screenName)
                        ScreenTracker.pendingScreenName = screenName.lowercase(Locale.getDefault())
                        trackPage(screenName)
                    }
                    targetPage.contains(search.route) -> {
                        val screenName = search.route
                        ScreenTracker.sectionId = "".lowercase(Locale.getDefault())
                        ScreenTracker.brandId = ""
                        ScreenTracker.updateVideoSectionName(screenName)
                        ScreenTracker.pendingScreenName = screenName.lowercase(Locale.getDefault())
                        trackPage(screenName)
                    }
                    // Either "on-now" or the live route anywhere in the path selects the live
                    // screen.
                    targetPage.contains("on-now") || targetPage.contains(live.route) -> {
                        val screenName = live.route
                        ScreenTracker.sectionId = "".lowercase(Locale.getDefault())
                        ScreenTracker.brandId = ""
                        ScreenTracker.updateVideoSectionName(screenName)
                        ScreenTracker.pendingScreenName = screenName.lowercase(Locale.getDefault())
                        trackPage(screenName)
                    }
                    else -> {
                        // The fallback strips every slash, for example "/my/page" becomes
                        // "mypage". It sets the screen name directly and leaves section, brand and
                        // device values untouched.
                        val screenName = targetPage.replace("/", "")
                        ScreenTracker.setScreenName(screenName, true)
                    }
                }

                // The event is already known to be a PageLoadEvent here, so this cast never yields
                // null.
                val page = event as? PageLoadEvent
                // Falls back to 0 when attributes is not a HashMap or has no "loadingTime" key. A
                // value that is not a whole number makes toLong throw.
                val loadTime =
                    page?.attributes
                        ?.let { it as? HashMap<String, String> }
                        ?.get("loadingTime")
                        ?.toLong()
                        ?:0L

                // Sends the contentId currently held by ScreenTracker, which no branch above sets.
                browseEventInteractor.trackScreenView(
                    loadTime,
                    1L, ScreenTracker.contentId
                )
                // Logging is switched off after every handled page load, and nothing in this
                // method switches it back on.
                ScreenTracker.isLoggingEnabled = false
            }

        }
    }

    companion object{
        /**
         * Every call in this class uses the default, so each tracked page counts as a new screen.
         */
        private fun trackPage(targetPage: String, newScreen: Boolean = true) {
            ScreenTracker.setScreenName(targetPage, newScreen)
        }
    }
}
