/*
 * Builds and sends one screen-view event from the navigation state that
 * InteractionTracker.trackClick leaves in ScreenTracker. trackScreenView fills a fresh payload
 * with the current and referring screen fields, sends it to the injected DiscoveryEventTracker,
 * and then resets several fields and turns screen tracking back on. Page index, brand, device id,
 * search term and site builder id are read once and then cleared, so a value is reported only on
 * the first screen view after it was set. trackPageNavigation sets the screen name first and then
 * reports a view with load time 0 and paint time 1.
 */
package app.analytics.events

import app.ads.timeline.isNotNullOrEmpty
import app.di.KoinHelper
import com.veltavo.android.events.payloads.BrowsePayload
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.Locale

class BrowseScreenTracker(
    private val payloadProvider: () -> BrowsePayload = BrowsePayloadProvider
) : KoinComponent {

    private val tracker: DiscoveryEventTracker by inject()

    fun trackScreenView(
        contentLoadTime: Long,
        screenPaintTime: Long,
        contentId: String = "",
    ) {
        payloadProvider.invoke().apply {
            this.screenName = ScreenTracker.screenName
            screenURI = ScreenTracker.screenURI
            this.contentLoadTime = contentLoadTime

            // A paint time of zero or less becomes 1, so -5 is sent as 1.
            this.screenPaintTime = if (screenPaintTime <= 0L) 1L else screenPaintTime
            screenType = ScreenTracker.pendingScreenName
            referringScreenName = ScreenTracker.previousScreenName

            referringScreenLocation = ScreenTracker.contentType
            referringScreenURI = ScreenTracker.previousScreenURI
            referringElement = ScreenTracker.lastContentId

            referringLinkText = ScreenTracker.userSegment

            ScreenTracker.pageIndex?.let {
                referringLocationPosition = it
                ScreenTracker.pageIndex = null
            }

            // deviceId is not cleared here because the block further down also copies it into
            // referringSiteBuilderId before clearing it.
            ScreenTracker.deviceId?.let {
                collectionId = it
            }

            ScreenTracker.brandId?.let { value ->
                contentType = value
                ScreenTracker.brandId = null
            }

            // An explicit contentId argument wins over the stored one, and the stored value is
            // cleared in both cases.
            if (contentId.isEmpty()) {
                this.contentId = ScreenTracker.contentId
            } else {
                this.contentId = contentId
            }
            ScreenTracker.contentId = "".lowercase(Locale.getDefault())

            // The search term is reported only when the previous screen was search.
            if (ScreenTracker.previousScreenName == ScreenName.SEARCH.route) {
                val searchTerm = ScreenTracker.searchTerm
                if (searchTerm.isNotNullOrEmpty()) {
                    referringSearchTerm = searchTerm ?: ""
                    ScreenTracker.searchTerm = null
                } else {
                    referringSearchTerm = ""
                }
            }

            ScreenTracker.deviceId?.let {
                referringSiteBuilderId = it
                ScreenTracker.deviceId = null
            }

            ScreenTracker.siteBuilderId?.let {
                siteBuilderId = it
                ScreenTracker.siteBuilderId = null
            }
        }.run(tracker::trackEvent)

        ScreenTracker.sectionId = "".lowercase(Locale.getDefault())
        ScreenTracker.brandId = ""
        ScreenTracker.deviceId = ""
        // This turns screen tracking back on after trackClick turned it off for a click that had a
        // location container.
        ScreenTracker.isScreenTrackingEnabled = true
    }

    fun trackPageNavigation(targetPage: String) {
        ScreenTracker.setScreenName(targetPage, true)
        trackScreenView(0L, 1L)
    }

    override fun getKoin(): Koin = KoinHelper.getKoin()

    companion object
}
