/*
 * Sends interaction-impression analytics events. trackInteraction fills a fresh payload from the
 * provider with content, position, rail and access details plus the current screen from
 * ScreenTracker. It builds a location string and a lowercase target URI, then sends the payload
 * through a DiscoveryEventTracker resolved lazily from the Koin root scope. The show and video
 * helpers map a list model onto those arguments. They send once per model instance by setting the
 * model's impressionEventSubmitted flag first.
 */
package app.analytics.events

import app.analytics.events.ScreenTracker as ScreenState
import app.content.model.ListShowModel
import app.content.model.ListVideoModel
import com.veltavo.android.events.payloads.InteractionImpressionPayload
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.enums.AccessType
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.core.KoinComponent
import java.util.Locale

class ScreenImpressionTracker(private val payloadProvider: Function0<InteractionImpressionPayload>) : KoinComponent {

    constructor() : this(ImpressionPayloadProvider)

     /**
      * Lazy, so the Koin lookup waits until the first event is tracked.
      */
     private val tracker: Lazy<DiscoveryEventTracker> = lazy(TrackerProvider(getKoin().rootScope))

    fun trackInteraction(
        contentId: String? = "",
        locationPosition: Int? = 0,
        locationContainer: String = "",
        targetText: String = "",
        contentType: String? = null,
        targetScreen: String = "collection",
        railType: InteractionBasePayload.RailType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
        network: String? = null,
        collectionId: String? = null,
        access: AccessType? = AccessType.ACCESSIBLE,
        personalized: Boolean = false,
        location: String? = "",
        siteBuilderId: String? = "",
    )
    {
        // Pipe-joined screen, container and location. For example, screen "home", container
        // "content-grid" and a null location give "home|content-grid|".
        val locationInBuiltScreen =
            "${ScreenState.screenName}|${locationContainer}|${location ?: ""}"

        val payload = payloadProvider.invoke().apply {
            screenName = ScreenState.screenName
            screenURI = ScreenState.screenURI
            this.contentId = contentId ?: ""
            this.contentType = contentType ?: ""
            this.location = locationInBuiltScreen
            this.targetText = targetText
            this.locationPosition = locationPosition ?: 0

            // A null collectionId, network or access leaves the payload's default value in place.
            if (collectionId != null) this.collectionId = collectionId
            if (network != null) this.network = network
            if (access != null) this.access = access

            this.railType = railType
            this.personalized = personalized
            this.siteBuilderId = siteBuilderId ?: ""
            this.targetText = targetText
            // "collection" maps to the SHOW route plus targetText, and "show" or "video" is
            // prefixed to targetText. Any other value is used as a path with one leading slash
            // removed, for example "/shows/abc" becomes "shows/abc".
            val screenPath = when (targetScreen) {
                "collection" -> {
                    ScreenName.SHOW.route + "/" + targetText
                }
                "show", "video" -> {
                    targetScreen + "/" + targetText
                }
                else -> {
                    if (targetScreen.startsWith("/")) {
                        targetScreen.replaceFirst("/","")
                    } else targetScreen
                }
            }
            this.targetURI =
                "${
                    "diy".lowercase(Locale.getDefault())
                }-go-app://${screenPath.lowercase(
                    Locale.getDefault()
                )}"
        }
        tracker.value.trackEvent(payload)
    }

    fun trackShowImpression(showModel: ListShowModel) {
        // The flag is set before sending, so repeated calls for the same model send one event; a
        // new model instance starts unflagged.
        if (!showModel.impressionEventSubmitted) {
            showModel.impressionEventSubmitted = true
            // The model's url is passed as targetScreen, so a URL value takes the path branch
            // unless it exactly equals "collection", "show" or "video".
            trackInteraction(
                contentId = showModel.id,
                locationPosition = showModel.parentIndex,
                locationContainer = ScreenType.CONTENTGRID.path,
                targetText = showModel.title,
                contentType = "show",
                targetScreen = showModel.url ?: "",
                railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
                network = showModel.network,
                collectionId = showModel.collectionId,
                personalized = showModel.isPersonalized,
                location = showModel.alias,
                siteBuilderId = showModel.parentCollectionId,
            )
        }
    }

    fun trackVideoImpression(videoModel: ListVideoModel) {
        if (!videoModel.impressionEventSubmitted) {
            videoModel.impressionEventSubmitted = true
            trackInteraction(
                contentId = videoModel.id,
                locationPosition = videoModel.parentIndex,
                locationContainer = ScreenType.CONTENTGRID.path,
                targetText = videoModel.title,
                contentType = "video",
                targetScreen = videoModel.routeUrl ?: "",
                railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
                network = videoModel.network,
                collectionId = videoModel.collectionId,
                access = if (videoModel.playbackBlocked) AccessType.LOCKED else AccessType.ACCESSIBLE,
                personalized = videoModel.isPersonalized,
                location = videoModel.sectionTitle,
                siteBuilderId = videoModel.parentCollectionId,
            )
        }
    }


}
