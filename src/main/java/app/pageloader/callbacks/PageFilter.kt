/*
 * Maps a list of component renderers to the list to keep.
 */
package app.pageloader.callbacks

import app.collection.component.ComponentRenderer

interface PageFilter {
    fun filter(components: List<ComponentRenderer>): List<ComponentRenderer>
}
