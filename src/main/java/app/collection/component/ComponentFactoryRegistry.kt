/*
 * Mutable map of template component factories, keyed by id and filled when PageTemplateEngine
 * initializes.
 */
package app.collection.component

class ComponentFactoryRegistry {
    val componentFactories = mutableMapOf<String, TemplateComponentFactory>()
}
