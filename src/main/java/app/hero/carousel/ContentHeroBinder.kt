/*
 * Binds the standard hero view from the renderer's first visible item. Show details are bound when
 * that item has a show, and an image is then chosen by device type. On phones, an item whose image
 * kind is "alternate" wins over the first item.
 */
package app.hero.carousel

import app.ads.timeline.isTablet2
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.hero.mapping.ComponentMapper
import app.tve.widget.herocarousel.ShowHeroView

class ContentHeroBinder(contentHeroWidget: ShowHeroView) :
    ItemViewHolder(contentHeroWidget) {

    private val contentWidget = contentHeroWidget

    override fun bind(componentRenderer: ComponentRenderer) {
        // An empty visible list leaves the view untouched.
        val item = componentRenderer.visibleItems.firstOrNull() ?: return

        if (item.show != null) {
            contentWidget.bind(ComponentMapper.heroContentMapper(item))
        }
        if (item.image != null) {
            // Phones prefer an item carrying the "alternate" image
            if (!contentWidget.context.isTablet2()) {
                // Searches every visible item, so the alternate image may come from a different
                // item than the show details.
                val altaltImage = componentRenderer.visibleItems.firstOrNull {
                    it.image?.kind == "alternate" }
                if (altaltImage != null) {
                    contentWidget.bindImage(ComponentMapper.imageMapper(altaltImage, true))
                } else {
                    // The second argument is false only in this phone fallback, and true in the
                    // other two branches.
                    contentWidget.bindImage(ComponentMapper.imageMapper(item, false))
                }
            } else {
                contentWidget.bindImage(ComponentMapper.imageMapper(item, true))
            }
        }
    }

}
