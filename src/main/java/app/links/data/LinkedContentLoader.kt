package app.links.data

import app.article.model.Collection
import app.links.model.ExternalLinkItem
import app.links.model.InternalLinkItem
import app.links.model.LinkItem
import app.sonic.SonicRepository
import io.reactivex.Single

/**
 * Loads the menu link lists (e.g. the about and account menus), which the content API keeps as
 * collections of links.
 */
class LinkedContentLoader(private val source: SonicRepository) {

    /**
     * The links of the collection with id or alias [collectionId], in order: a link to a web
     * address becomes an external item, any other an in-app page; items without a link are
     * skipped.
     */
    fun getCollectionItems(collectionId: String): Single<List<LinkItem>> =
        source.getCollection(collectionId)
            .firstOrError()
            .map { sCollection ->
                Collection.fromCollection(sCollection)?.items.orEmpty().mapNotNull { item ->
                    val link = item.link ?: return@mapNotNull null
                    val title = link.title ?: link.name ?: item.title ?: ""
                    val href = link.href.orEmpty()
                    if (href.startsWith("http://") || href.startsWith("https://")) {
                        ExternalLinkItem(href, title, link.alias)
                    } else {
                        InternalLinkItem(link.getFirstRouteUrl() ?: href, title, link.alias)
                    }
                }
            }
}
