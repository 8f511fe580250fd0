/*
 * Groups the page and component factory lists that PageTemplateEngine.initialize registers.
 */
package app.collection.component

data class TemplateEngineFactories(
    val pageFactories: List<ComponentFactory>,
    val componentFactories: List<TemplateComponentFactory>
)
