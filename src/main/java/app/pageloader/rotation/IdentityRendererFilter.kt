/*
 * Page filter that returns the very list instance it receives, with no renderer removed or
 * reordered.
 */
package app.pageloader.rotation

import app.collection.component.ComponentRenderer
import app.pageloader.callbacks.PageFilter

class IdentityRendererFilter : PageFilter {

    override fun filter(componentRenderers: List<ComponentRenderer>): List<ComponentRenderer> = componentRenderers
}
