/*
 * Sends one carousel impression event per hero the first time its page is selected in a
 * ViewPager2. Page positions are wrapped onto the model list, and a flag on each model keeps later
 * selections of the same hero from tracking again.
 */
package app.tve.widget.herocarousel

import androidx.viewpager2.widget.ViewPager2
import app.analytics.events.ScreenImpressionTracker
import app.analytics.events.ScreenType
import app.content.model.HeroModel
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.enums.AccessType

internal class HeroCarouselPageListener(
    private val heroModels: List<HeroModel>
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Wraps positions past the end of the list, so position 7 with 3 heroes selects hero 1. An
        // empty list throws ArithmeticException here.
        val adjustedPosition: Int = position % heroModels.size
        val impressionTracker = ScreenImpressionTracker()
        val hero = heroModels[adjustedPosition]

        if (!hero.impressionEventSubmitted) {
            // The flag is stored on the model itself, so it lasts as long as this list holds the
            // model.
            hero.impressionEventSubmitted = true
            impressionTracker.trackInteraction(
                contentId = hero.id,
                locationPosition = adjustedPosition,
                locationContainer = ScreenType.HEROCAROUSEL.path,
                targetText = hero.title ?: "",
                contentType = "collection",
                targetScreen = hero.url,
                railType = InteractionBasePayload.RailType.AUTO_CAROUSEL,
                network = hero.network,
                collectionId = hero.collectionId,
                access = if (hero.playbackAllowed) AccessType.ACCESSIBLE else AccessType.LOCKED,
                location = hero.sectionTitle
            )
        }
    }
}
