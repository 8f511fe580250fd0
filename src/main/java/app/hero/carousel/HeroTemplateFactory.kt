/*
 * Registered under "hero", this factory turns a template id into either a carousel or a standard
 * hero collection.
 */
package app.hero.carousel

import app.collection.component.CollectionComponent
import app.collection.component.TemplateComponentFactory

class HeroTemplateFactory : TemplateComponentFactory("hero") {

    override fun createPage(templateId: String): CollectionComponent {
        // The comparison ignores case, so "Carousel" picks CAROUSEL. Any id that matches no key
        // falls back to STANDARD.
        val variant = HeroVariant.values().firstOrNull { it.key.equals(templateId, true) }
            ?: HeroVariant.STANDARD
        return when (variant) {
            HeroVariant.CAROUSEL -> HeroTemplate(templateId)
            HeroVariant.STANDARD -> StandardHeroTemplate(templateId)
        }
    }
}
