/*
 * Builds the carousel hero collection, with badges limited to locked, hidden, expired and
 * featured. Its one renderer creates a HeroCarouselBinder over a HeroCarouselWidget. Widget clicks
 * arrive as HeroModel values and are matched to visible items by asset id. The matched item is
 * forwarded to the binder's listener along with the binder's renderer. The binder lives in a
 * lateinit field, so createViewHolder must run before any click is handled.
 */
package app.hero.carousel

import app.ads.timeline.dispatchWithDefaults
import app.article.model.StatusBadge
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.component.widget.ItemClickListener
import app.content.model.HeroModel
import com.veltavo.tve.ui.components.views.hero.HeroCarouselWidget

class HeroTemplate(templateId: String) : CollectionComponent(
    templateId,
    listOf(
        StatusBadge.LockedBadge,
        StatusBadge.HiddenBadge,
        StatusBadge.ExpiredBadge,
        StatusBadge.FeaturedBadge
    )
) {

    override fun createTemplateItems(): List<ComponentRenderer> {
        return listOf(object : ComponentRenderer(this@HeroTemplate) {

            override fun createViewHolder(arguments: Arguments): ItemViewHolder {
                // Each call overwrites the field, so clicks always resolve against the most
                // recently created binder.
                heroCarouselBinder = HeroCarouselBinder(
                    HeroCarouselWidget(
                        arguments.context,
                        clickListener = carouselListener,
                        lifecycleOwner = arguments.lifecycleOwner
                    ),
                    arguments.itemClickListener
                )
                return heroCarouselBinder
            }
        })
    }

    // Maps a clicked carousel model back to its item and forwards the click
    private val carouselListener = ItemClickListener<HeroModel> { model, i ->
        model as HeroModel
        // An item matches when its assetId equals model.id. If nothing matches, the click is
        // dropped. If several match, only the first is dispatched.
        heroCarouselBinder.componentRenderer.visibleItems.filter { it.assetId == model.id }
            .firstOrNull()?.run {
                heroCarouselBinder.clickListener.dispatchWithDefaults(
                    heroCarouselBinder.componentRenderer,
                    this
                )
            }
    }

    private lateinit var heroCarouselBinder: HeroCarouselBinder
}
