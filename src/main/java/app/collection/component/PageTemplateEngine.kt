/*
 * A Feature whose initialize copies the factories from its Config into two registries that it
 * shares with its callers. Page factories go into the component registry under their componentId.
 * Template component factories go into ComponentFactoryRegistry under their id. The engine keeps
 * no lists of its own, so lookups through either registry find these factories only after
 * initialize has run.
 */
package app.collection.component

import app.luna.feature.Feature
import app.sonic.SonicRepository

class PageTemplateEngine(
    private val pageAbstractFactory: ComponentRegistry,
    private val componentAbstractFactory: ComponentFactoryRegistry,
    val sonicRepository: SonicRepository
) : Feature<PageTemplateEngine.Config>() {

    enum class PageRefreshStrategy { WHOLE_PAGE, SELECTED_COMPONENTS }

    data class Config(
        val templateEngineFactories: TemplateEngineFactories,
        val pageRefreshStrategy: PageRefreshStrategy
    )

    data class PageItemsPaginationConfig(
        val itemsSize: Int?,
        val paginationOffsetFromBottom: Int?
    )

    /**
     * Stays null until a caller sets it, because nothing here assigns it.
     */
    var paginationConfig: PageItemsPaginationConfig? = null

    override fun initialize(config: Config) {
        super.initialize(config)
        config.templateEngineFactories.pageFactories.forEach {
            // If two factories share a componentId, the later one replaces the earlier one.
            pageAbstractFactory.components[it.componentId] = it
        }
        config.templateEngineFactories.componentFactories.forEach {
            // If two factories share an id, the later one wins, just as with page factories.
            componentAbstractFactory.componentFactories[it.id] = it
        }
    }
}
