/*
 * Records clicks on collection items and on other elements, and keeps the shared ScreenTracker
 * state up to date for BrowseScreenTracker to read later. trackItemClick works out the tab name,
 * source name, link text and content type from the item's badge kind. It may send a playback-start
 * video event, and then it hands the click to trackClick. trackClick builds the click payload and
 * stores the target and referring details in ScreenTracker. For a navigation element it may send a
 * screen view straight away, before it sends the click payload.
 */
package app.analytics.events

import app.ads.timeline.isLiveOrListing
import app.ads.timeline.isNotBlankString
import app.article.model.CollectionItem
import app.article.model.StatusBadge
import app.di.KoinHelper
import com.veltavo.android.events.payloads.InteractionClickPayload
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.enums.AccessType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.Locale

class InteractionTracker(
    private val payloadProvider: () -> InteractionClickPayload = InteractionClickPayloadFactory,
    val videoPlayerTracker: VideoEventReporter = VideoEventReporter()
) : KoinComponent {

    private val tracker: DiscoveryEventTracker by inject()
    /**
     * This value carries over between calls. Once a show or video click sets it, every later
     * payload carries it until another such click overwrites it. Nothing in this class resets it.
     */
    var accessType: AccessType? = null

    fun trackItemClick(
        item: CollectionItem,
        position: Int,
        filterName: String? = null,
        targetScreen: String = "",
        locationComponent: String? = null,
        actionButton: ButtonAction? = null,
        personalizationEngine: String? = null
    ) {

        val tabName: String
        val sourceName: String

        // If a filter name is given, it becomes the source and the tab name stays blank. Otherwise
        // the tab name comes from the badge kind and the current screen. For example, a
        // LockedBadge item with a live video, on a screen other than my list, gives the WATCHLIVE
        // path.
        when {
            filterName != null -> {
                sourceName = filterName
                tabName = ""
            }
            else -> {
                val currentScreenType = ScreenType.COLLECTION
                val myListScreen = ScreenName.MYLIST
                val currentScreen = ScreenTracker.screenName ?: ""
                tabName = when (item.kind) {
                    StatusBadge.HiddenBadge -> if (currentScreen == myListScreen.route) ScreenType.MYSHOWS.path else ScreenType.SHOWS.path
                    StatusBadge.LockedBadge -> when {
                        currentScreen == myListScreen.route -> ScreenType.MYVIDEOS.path
                        item.video?.isLive == true -> ScreenType.WATCHLIVE.path
                        else -> ScreenType.EPISODELIST.path
                    }
                    StatusBadge.LiveBadge -> currentScreenType.path
                    else -> currentScreenType.path
                }
                val type = item.kind
                // Only BlankBadge items use the NETWORKS path as their source. Every other kind
                // falls back to the CONTENTGRID path.
                val source = type.takeIf { it == StatusBadge.BlankBadge }
                sourceName = source?.let {
                    ScreenType.NETWORKS.path
                } ?: ScreenType.CONTENTGRID.path
            }
        }

        var linkNew: String
        var contentType: String?
        var linkText: String

        // The asset id goes into ScreenTracker.deviceId, or an empty string if it is null or
        // empty. trackClick may later overwrite it with the collection id.
        item.assetId.apply {
            ScreenTracker.deviceId = if (isNullOrEmpty()) "" else this
        }

        // These defaults stay in effect for LiveBadge, ExpiredBadge and any kind not matched
        // below.
        contentType = "collection"
        linkNew = ButtonAction.SHOWS.label

        when {
            item.kind == StatusBadge.HiddenBadge -> {
                linkNew = ButtonAction.SHOWS.label
                contentType = "show"
                // accessType changes only when the show's primary channel reports playbackAllowed.
                // Otherwise the value from an earlier click stays.
                item.show?.let {
                    item.show.primaryChannel?.let { channel ->
                        channel.playbackAllowed?.let {
                            accessType = if (it) AccessType.ACCESSIBLE else AccessType.LOCKED
                        }
                    }
                }
            }
            item.kind == StatusBadge.LockedBadge -> {
                linkNew = if (item.video?.isLive == true) ButtonAction.WATCHBUTTON.label else ButtonAction.EPISODEDETAILS.label
                contentType = "video"
                // A null playbackAllowed counts as accessible. Only an explicit false gives
                // LOCKED.
                accessType = if (item.video?.playbackAllowed != false) { AccessType.ACCESSIBLE } else AccessType.LOCKED
            }
            item.kind == StatusBadge.LiveBadge -> {
                linkNew = ButtonAction.SHOWS.label
            }
            item.kind == StatusBadge.ExpiredBadge -> {
                linkNew = ButtonAction.SHOWS.label
            }

            item.kind == StatusBadge.BlankBadge -> {
                linkNew = ButtonAction.CHANNEL.label
                contentType = "channel"
            }
        }

        // Only LockedBadge and BlankBadge items can start a video event. Live or listing videos,
        // and channels, use the CHANNEL stream type, while other videos use VOD.
        when (item.kind) {
            StatusBadge.LockedBadge -> item.video?.let {
                if (item.video.isLiveOrListing()) {
                    startPlaybackFromElement(
                        contentId = item.video.id,
                        actionButton,
                        StreamType.CHANNEL
                    )
                } else {
                    startPlaybackFromElement(
                        contentId = item.video.id,
                        actionButton,
                        StreamType.VOD
                    )
                }
            }
            StatusBadge.BlankBadge -> item.channel?.let { channel ->
                startPlaybackFromElement(
                    contentId = channel.channelId,
                    actionButton,
                    StreamType.CHANNEL
                )
            }
            else -> {}
        }

        // A given action button's label overrides the derived label. For example, with no button,
        // a live LockedBadge video gives the WATCHBUTTON label.
        linkText = actionButton?.run(ButtonAction::label) ?: linkNew

        // The derived label is sent as the element, and the item's slug is sent as the target
        // text.
        trackClick(
            element = linkText,
            contentId = item.assetId,
            locationPosition = position,
            locationContainer = sourceName,
            locationLabel = tabName,
            contentType = contentType,
            screenPath = targetScreen,
            linkText = item.slug,
            collectionId = item.id,
            locationSuffix = personalizationEngine,
            siteBuilderId = item.parentCollectionId
        )

    }

    fun trackClick(
        element: String,
        contentId: String? = "",
        locationPosition: Int = 0,
        locationContainer: String = "",
        locationLabel: String = "",
        contentType: String? = null,
        screenPath: String? = "",
        linkText: String = "",
        collectionId: String? = null,
        railType: InteractionBasePayload.RailType? = null,
        locationSuffix: String? = null,
        personalized: Boolean = false,
        siteBuilderId: String? = null,
        forceNavigation: Boolean = false
    ) {
        val currentScreenName = ScreenTracker.screenName
        // The location joins the screen, container and suffix with bars. For example, screen
        // "home", container "rail" and no suffix give "home|rail|".
        val tabName = "${currentScreenName}|${locationContainer}|${locationSuffix ?: ""}"

        val payload = payloadProvider.invoke().apply {
            screenName = currentScreenName
            screenURI = ScreenTracker.screenURI
            this.contentId = contentId ?: ""
            location = tabName

            locationPosition?.let {
                this.locationPosition = locationPosition
            }

            element?.let {
                this.element = element
            }

            accessType?.let {
                access = it
            }

            targetText = linkText
            collectionId?.let {
                this.collectionId = collectionId
                // The collection id is also handed to the event tracker itself, not only to this
                // payload.
                tracker.setCollectionId(collectionId)
            }

            railType?.let {
                this.railType = it
            }

            this.personalized = personalized
            this.siteBuilderId = siteBuilderId ?: ""

            screenPath?.let {
                val targetUrl = resolveScreenName(it)
                targetURI = "${"diy".lowercase(Locale.getDefault())}-go-app://${targetUrl.lowercase(Locale.getDefault())}"
            }
        }

        // This branch runs when screen tracking was turned off by an earlier click that had a
        // container, or when the element is skip back. It only updates the screen name and
        // referring location, sends no screen view, and turns tracking back on.
        if (!ScreenTracker.isScreenTrackingEnabled || element == ButtonAction.SKIPBACK.label) {
            screenPath?.takeIf(String::isNotBlankString)?.run(this::resolveScreenName)?.let {
                ScreenTracker.setScreenName(it, true)
            }
            ScreenTracker.contentType = tabName.lowercase(Locale.getDefault())
            ScreenTracker.isScreenTrackingEnabled = true
        } else {
            if (locationContainer.isNotBlankString()) {
                // A non-blank container turns screen tracking off. It stays off until
                // trackScreenView or the branch above turns it back on.
                ScreenTracker.isScreenTrackingEnabled = false
            }

            screenPath?.let {
                // A screen name is chosen only for navigation elements or when navigation is
                // forced. Otherwise it is empty: the current screen name stays, but the referring
                // details below are still stored.
                val finalScreenName = (if ((it.isNotEmpty() && isNavigationEvent(
                        element,
                        locationContainer
                    )) || forceNavigation
                ) resolveScreenName(
                    it
                ) else "")

                if (finalScreenName.isNotEmpty()) {
                    ScreenTracker.setScreenName(finalScreenName, true)
                }

                // The contains checks also match sub-paths of these routes.
                if (finalScreenName.contains(ScreenName.HOME.route) ||
                    finalScreenName.contains(ScreenName.LIVE.route) ||
                    finalScreenName.contains(ScreenName.SHOWS.route) ||
                    finalScreenName.contains(ScreenName.SEARCH.route)
                ) {
                    ScreenTracker.updateVideoSectionName(finalScreenName)
                }

                // The trailing slash means a show or playlist route matches only when an id
                // follows it.
                if (finalScreenName.contains("${ScreenName.SHOW.route}/") || finalScreenName.contains(
                        "${ScreenName.PLAYLIST.route}/")
                ) {
                    ScreenTracker.videoScreenName = finalScreenName.lowercase(Locale.getDefault())
                }
                ScreenTracker.contentType = tabName.lowercase(Locale.getDefault())
                ScreenTracker.lastContentId = element.lowercase(Locale.getDefault())
                ScreenTracker.userSegment = linkText.lowercase(Locale.getDefault())
                ScreenTracker.pendingScreenName = finalScreenName.lowercase(Locale.getDefault())
                // An empty content id keeps the content id that was stored earlier.
                contentId?.takeIf(String::isNotEmpty)?.let {
                    ScreenTracker.contentId = it.lowercase(Locale.getDefault())
                }
                // BrowseScreenTracker.trackScreenView reads these values once and then clears
                // them.
                ScreenTracker.pageIndex = locationPosition
                ScreenTracker.deviceId = collectionId
                ScreenTracker.siteBuilderId = siteBuilderId
            }

            if (isNavigationEvent(element, locationContainer) || forceNavigation) {
                // When isLoggingEnabled is false, a click whose only navigation trait is its
                // container (navigation or link menu) sends no screen view. The flag is then set
                // to true, so the next such click does send one.
                val shouldTrackScreen = ScreenTracker.isLoggingEnabled || element == ButtonAction.BACKBUTTON.label ||
                        element == ButtonAction.SELECTSHOW.label ||
                        element == ButtonAction.SEASONPICKER.label ||
                        element == ButtonAction.CHANNELPICKER.label ||
                        forceNavigation

                if (shouldTrackScreen) {
                    // This new instance reads the ScreenTracker state that was just written, so
                    // the screen view goes out before the click payload sent at the end.
                    BrowseScreenTracker().trackScreenView(0L, 1L)
                }
                ScreenTracker.isLoggingEnabled = true
            }
        }

        contentType?.let {
            payload.contentType = it
            // trackScreenView has already reset brandId to empty, so this value is kept for the
            // next screen view, which copies it into that view's content type.
            ScreenTracker.brandId = it
        }

        // The search term is attached only to clicks made on the search screen. It is not cleared
        // here; trackScreenView clears it.
        if (currentScreenName == ScreenName.SEARCH.route) {
            ScreenTracker.searchTerm?.let {
                payload.searchTerm = it
            }
        }

        tracker.trackEvent(payload)
    }

    /**
     * "collection" becomes the SHOW route plus the section id, and "show" or "video" get the
     * section id appended. A leading slash is removed once, and other names pass through
     * unchanged. For example, "video" with section id "abc" gives "video/abc".
     */
    private fun resolveScreenName(screenName: String): String {
        var resolvedName = screenName
        when {
            resolvedName == "collection" -> {
                resolvedName = "${ScreenName.SHOW.route}/${ScreenTracker.sectionId}"
            }
            resolvedName == "show" || resolvedName == "video" -> {
                resolvedName = "${resolvedName}/${ScreenTracker.sectionId}"
            }
            resolvedName.startsWith("/") -> {
                resolvedName = resolvedName.replaceFirst("/", "")
            }
        }
        return resolvedName
    }

    /**
     * A click counts as navigation if its element is back, select show, season picker or channel
     * picker, or if its container is the navigation or link-menu path.
     */
    private fun isNavigationEvent(element: String, locationContainer: String): Boolean {
        return element == ButtonAction.BACKBUTTON.label ||
                locationContainer == ScreenType.NAVIGATION.path ||
                element == ButtonAction.SELECTSHOW.label ||
                element == ButtonAction.SEASONPICKER.label ||
                element == ButtonAction.CHANNELPICKER.label ||
                locationContainer == ScreenType.LINKMENU.path
    }

    private fun startPlaybackFromElement(
        contentId: String?,
        buttonAction: ButtonAction?,
        streamType: StreamType
    ) {

        // A playback-start event is sent only for the PLAY, PLAYBUTTON and RESTART actions. Any
        // other action, including null, sends nothing.
        if (buttonAction == ButtonAction.PLAY ||
            buttonAction == ButtonAction.PLAYBUTTON ||
            buttonAction == ButtonAction.RESTART
        ) {
            videoPlayerTracker.sendVideoEvent(
                videoId = contentId,
                streamType = streamType,
                actionType = VideoPlayerPayload.ActionType.START_CLICK,
                playbackType = if (buttonAction == ButtonAction.ENDCARD) PlaybackType.END_CARD else PlaybackType.USER_INITIATED
            )
        }
    }

    fun startCollectionPlayback(
        contentId: String?,
        isLiveContent: Boolean,
        collectionType: StatusBadge
    ) {
        // An event is sent only for LockedBadge collections or live content. Live content uses the
        // LIVE stream type, and everything else uses VOD.
        if (collectionType == StatusBadge.LockedBadge || isLiveContent) {
            videoPlayerTracker.sendVideoEvent(
                videoId = contentId,
                streamType = if (isLiveContent) StreamType.LIVE else StreamType.VOD,
                actionType = VideoPlayerPayload.ActionType.START_CLICK,
                playbackType = PlaybackType.USER_INITIATED
            )
        }
    }

    /**
     * The injected tracker above is resolved from the container that KoinHelper returns.
     */
    override fun getKoin(): Koin = KoinHelper.getKoin()
}
