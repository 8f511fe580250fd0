/*
 * Base class for factories that build a CollectionComponent from an id. Each factory is registered
 * under its own id.
 */
package app.collection.component

abstract class TemplateComponentFactory(val id: String) {
    abstract fun createPage(id: String): CollectionComponent

    companion object
}
