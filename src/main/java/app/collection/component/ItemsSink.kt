package app.collection.component

import androidx.recyclerview.widget.RecyclerView
import app.article.model.CollectionItem

/**
 * ComponentRenderer implements this by forwarding every submission to its parent component.
 */
public interface ItemsSink {
    public fun submitItems(collectionItems: List<CollectionItem>, animate: Boolean)

    /** A selection in [componentRenderer]'s items; nothing by default. */
    public fun onItemSelected(recyclerView: RecyclerView, componentRenderer: ComponentRenderer, item: Any) {}
}
