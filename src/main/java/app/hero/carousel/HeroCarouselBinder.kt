/*
 * Binds the carousel widget with at most the first 13 models mapped from the renderer.
 */
package app.hero.carousel

import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.hero.mapping.ComponentMapper
import com.veltavo.tve.ui.components.views.hero.HeroCarouselWidget

class HeroCarouselBinder(
    heroWidget: HeroCarouselWidget,
    val clickListener: ComponentRenderer.ComponentListener
) : ItemViewHolder(heroWidget) {

    override fun bind(componentRenderer: ComponentRenderer) {
        // HeroTemplate's click listener reads this lateinit field, so reading it before the first
        // bind throws.
        this.componentRenderer = componentRenderer

        (itemView as HeroCarouselWidget).bind(
            ComponentMapper.componentToModels(componentRenderer).take(13)
        )
    }

    lateinit var componentRenderer: ComponentRenderer
}
