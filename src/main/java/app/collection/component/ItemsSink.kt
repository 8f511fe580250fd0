package app.collection.component

import app.article.model.CollectionItem

/**
 * ComponentRenderer implements this by forwarding every submission to its parent component.
 */
public interface ItemsSink {
    public fun submitItems(collectionItems: List<CollectionItem>, animate: Boolean)
}
