/*
 * Delegates view-holder creation to another renderer, adding that renderer to the parent's
 * observers on every call.
 */
package app.collection.component

public class ObservingRenderer(
    private val observedRenderer: ComponentRenderer,
    parent: CollectionComponent,
    attributes: ComponentRenderer.Attributes,
) : ComponentRenderer(parent, attributes) {

    override fun createViewHolder(arguments: CollectionComponent.Arguments): ItemViewHolder {
        parent.observers.add(observedRenderer)
        return observedRenderer.createViewHolder(arguments)
    }
}
