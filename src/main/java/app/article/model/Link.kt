/*
 * Link is a Serializable copy of an SLink, with its images and linked content routes converted
 * into this package's own types.
 */
package app.article.model

import com.veltavo.sonicclient.model.SLink
import java.io.Serializable

/**
 * These classes are to replace models provided by Sonic and are to be used where needed.
 */
data class Link(
    val id: String?,
    val name: String?,
    val alias: String?,
    val description: String?,
    val state: String?,
    val href: String?,
    val title: String?,
    val kind: String?,
    val isFavorite: Boolean?,
    val images: List<Image>,
    val meta: Map<String, Any?>?,
    val linkedContentRoutes: List<RouteResult>
) : Serializable {
    /**
     * Only the first route is checked: if it is not a ValidRoute the result is null even when a
     * later route is valid, and an empty list also gives null.
     */
    fun getFirstRouteUrl() = linkedContentRoutes.firstOrNull()?.let { result ->
        if (result is RouteResult.ValidRoute) {
            result.url
        } else {
            null
        }
    }
    companion object {
        @JvmStatic
        fun fromLink(link: SLink?): Link? = link?.run {
            Link(
                id, name, alias, description, state, href, title, kind, isFavorite,
                Image.fromImages(images),
                meta,
                linkedContentRoutes?.map{
                    RouteResult.fromRoute(it)
                }.orEmpty()
            )
        }
    }
}
