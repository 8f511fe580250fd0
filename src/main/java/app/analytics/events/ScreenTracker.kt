/*
 * Process-wide mutable state describing where the user is, read by the event reporters for screen
 * name, URI and content id. Stored screen names are lowercased, with the section id appended to
 * some show, player and channel names. The URI is a deep link built from the same name.
 * setScreenName moves the old name into the previous-screen fields before replacing it. sectionId
 * must be set before a name is updated for it to be appended.
 */
package app.analytics.events

import java.util.Locale

object ScreenTracker {
    var screenName: String = ""
    var screenURI: String = ""
    var contentId: String = ""

    var pageIndex: Int? = null
    var sectionId: String = ""
    var brandId: String? = null

    var videoScreenName: String = ""
    var videoSectionName: String = ""

    var contentType: String = ""
    var previousScreenName: String = ""
    var previousScreenURI: String = ""

    var pendingScreenName: String = ""
    var screenNameOverride: String = ""

    var userId: String? = null
    var deviceId: String? = null
    var userSegment: String = ""
    /**
     * The campaign tracking code sent with every event; null while none is known.
     */
    var trackingCode: String? = null
    var siteBuilderId: String? = null
    var searchTerm: String? = null

    var lastContentId: String = ""
    var isScreenTrackingEnabled: Boolean = true
    var isLoggingEnabled: Boolean = true

    fun buildDeepLink(screenName: String): String {
        return "diy-go-app://${screenName.lowercase(Locale.getDefault())}"
    }

    fun updateVideoScreenName(type: String) {
        videoScreenName = type.lowercase(Locale.getDefault())
    }

    fun updateVideoSectionName(type: String) {
        videoSectionName = type.lowercase(Locale.getDefault())
        // Clearing videoScreenName makes resolveVideoScreenName fall back to this section name.
        updateVideoScreenName("")
    }

    fun setPreviousScreen(screenName: String) {
        // The name is always set, even when empty, while the URI keeps its old value if the name
        // is empty.
        previousScreenName = appendSectionId(screenName.lowercase(Locale.getDefault()))
        if (screenName.isNotEmpty()) {
            previousScreenURI = buildDeepLink(appendSectionId(screenName))
        }
    }

    fun setScreenName(screenName: String, updatePrevious: Boolean) {
        // Ignores case because the stored name is lowercased; an unchanged name leaves the
        // previous fields alone.
        if (updatePrevious && !this.screenName.equals(screenName, ignoreCase = true)) {
            setPreviousScreen(this.screenName)
        }
        updateScreen(screenName)
    }

    fun updateScreen(screenName: String) {
        this.screenName = appendSectionId(screenName.lowercase(Locale.getDefault()))
        // The name keeps sectionId's case, while the deep link lowercases the whole path,
        // including it.
        this.screenURI = buildDeepLink(appendSectionId(screenName))
    }

    fun resolveVideoScreenName(): String {
        return when {
            // On a video path, the specific video screen name wins, falling back to the section
            // name when it is empty.
            screenName.contains("${ScreenName.VIDEO.route}/") -> if (videoScreenName.isEmpty()) videoSectionName else videoScreenName
            screenName.contains("${ScreenName.SHOW.route}/") || screenName.contains("${ScreenName.PLAYLIST.route}/") -> {
                // Show and playlist paths clear the video screen name as a side effect, so later
                // calls fall back to the section name.
                updateVideoScreenName("")
                videoSectionName
            }
            else -> previousScreenName
        }
    }

    // Appends the current section id to show, video player and channel screen names that have no path yet
    private fun appendSectionId(screenName: String): String {
        // The show case excludes the shows screen and names already holding a show path; nothing
        // is appended without a sectionId, or when any slash is present.
        return if ((
                (screenName.contains(ScreenName.SHOW.route)
                    && !screenName.contains(ScreenName.SHOWS.route)
                    && !screenName.contains("${ScreenName.SHOW.route}/")) ||
                    screenName.contains(ScreenName.VIDEOPLAYER.route) ||
                    screenName.contains(ScreenName.CHANNEL.route)
                ) && sectionId.isNotEmpty() && !screenName.contains("/")
        ) {
            "$screenName/$sectionId"
        } else {
            screenName
        }
    }
}
