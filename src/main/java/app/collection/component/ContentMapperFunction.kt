/*
 * Converts a collection item into a nav bar entry. The item's link, alias and title come from the
 * item itself when it has the expired badge, and otherwise from its collection. Missing values
 * become empty strings, and the route is given a leading slash.
 */
package app.collection.component

import app.article.model.CollectionItem
import app.article.model.Link
import app.article.model.StatusBadge
import app.subscription.model.RemoteNavBarItem

internal object ContentMapperFunction : (CollectionItem) -> RemoteNavBarItem {
    override fun invoke(item: CollectionItem): RemoteNavBarItem {
        // Expired items carry their own link; others take it from the first item of their collection
        val link: Link? = when (item.kind) {
            StatusBadge.ExpiredBadge -> item.link
            else -> item.collection?.items?.firstOrNull()?.link
        }

        val alias = when (item.kind) {
            StatusBadge.ExpiredBadge -> link?.alias ?: ""
            else -> item.collection?.alias ?: ""
        }

        val title = when (item.kind) {
            StatusBadge.ExpiredBadge -> link?.title ?: ""
            else -> item.collection?.title ?: ""
        }

        // Only the first image of the chosen link is used, and an empty string is used when there
        // is none.
        val imageUrl = link?.images?.firstOrNull()?.src ?: ""
        val route = link?.getFirstRouteUrl() ?: ""

        // For example, "shows/x" becomes "/shows/x", and an empty route becomes "/".
        val extendedRoute = if (!route.startsWith("/")) {
            "/$route"
        } else {
            route
        }

        return RemoteNavBarItem(
            alias = alias,
            title = title,
            name = link?.name ?: "",
            image = imageUrl,
            destinationPageUrl = extendedRoute
        )
    }
}
