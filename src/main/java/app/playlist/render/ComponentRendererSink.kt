/*
 * Lets a holder receive a renderer, or clear it with null.
 */
package app.playlist.render

import app.collection.component.ComponentRenderer

interface ComponentRendererSink {
    fun setComponentRenderer(componentRenderer: ComponentRenderer?)
}
