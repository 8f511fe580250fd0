/*
 * Holds a mutable map of ComponentFactory instances keyed by string, readable and writable only
 * within the same module.
 */
package app.collection.component

class ComponentRegistry {
    internal val components: MutableMap<String, ComponentFactory> = mutableMapOf()
}
