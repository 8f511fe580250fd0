/*
 * Builds the single-item hero collection, with badges limited to hidden, offline and featured. Its
 * one renderer wraps a ShowHeroView in a ContentHeroBinder and hands this template to the view as
 * its component. The renderer never counts as equivalent and the template always asks to refresh,
 * so the hero is rebuilt and rebound rather than reused.
 */
package app.hero.carousel

import app.article.model.StatusBadge
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.tve.widget.herocarousel.ShowHeroView

class StandardHeroTemplate(templateId: String): CollectionComponent(
    templateId, listOf(
        StatusBadge.HiddenBadge,
        StatusBadge.OfflineBadge,
        StatusBadge.FeaturedBadge
    )
) {
    override fun createTemplateItems(): List<ComponentRenderer> {
        return listOf(object: ComponentRenderer(this@StandardHeroTemplate) {
            override fun createViewHolder(arguments: Arguments): ItemViewHolder {
                return ContentHeroBinder(
                    ShowHeroView(
                        arguments.context,
                        clickListener = arguments.itemClickListener,
                        contentHeroComponent = this@StandardHeroTemplate,
                        lifecycleOwner = arguments.lifecycleOwner
                    )
                )
            }

            // Returns false for every renderer, so the hero is always bound again.
            override fun isEquivalentTo(componentRenderer: ComponentRenderer): Boolean {
                return false
            }
        })
    }

    override fun isFilterable(): Boolean {
        // An empty item list makes the collection not filterable.
        val item = componentItems.firstOrNull() ?: return false
        // Only the first component item decides; it must carry the hidden badge kind.
        return item.kind is StatusBadge.HiddenBadge
    }

    override fun shouldRefresh(): Boolean {
        return true
    }
}
