/*
 * Turns a page object from the sonic client model into the app's serializable Page, attaching a
 * route id supplied by the caller. The factory walks the source page once. It copies scalar
 * fields, builds Image values inline for item images and the background image, and passes other
 * nested objects to the converters of RouteComponent, Collection, Link, Channel, Video and Show.
 * Absent lists are replaced with empty ones, so items and hints are never null afterwards.
 */
package app.article.model

import com.veltavo.sonicclient.model.SPage
import java.io.Serializable
import java.util.Date

/**
 * Most fields stay nullable to mirror the source; only items and hints are non-null, which
 * fromPage guarantees by defaulting them to empty lists.
 */
data class Page(
    val id: String?,
    val routeId: String?,
    val name: String?,
    val title: String?,
    val description: String?,
    val published: Date?,
    val state: String?,
    val alias: String?,
    val component: RouteComponent?,
    val pageMetadataAuthor: String?,
    val pageMetadataKeywords: String?,
    val pageMetadataDescription: String?,
    val items: List<PageItem>,
    val hints: List<String>,
    val backgroundImage: Image?
) : Serializable {
    /**
     * Named companion, so callers can write either Page.fromPage(...) or
     * Page.Factory.fromPage(...).
     */
    companion object Factory {
        /**
         * Returns null when page is null, so the result type is Page?. routeId is not read from
         * the source page; the caller provides it, e.g. fromPage(p, "home") yields a Page whose
         * routeId is "home".
         */
        fun fromPage(page: SPage?, routeId: String?) = page?.let {
            // Item images and the background image are mapped by two copies of the same inline
            // block, each renaming cropCenter x and y to positionX and positionY; keep both copies
            // in step when changing one. Video conversion runs only when the item has a video,
            // while the other nested converters receive the possibly null value directly.
            Page(
                id = it.id,
                routeId = routeId,
                name = it.name,
                title = it.title,
                description = it.description,
                published = it.published,
                state = it.state,
                alias = it.alias,
                component = RouteComponent.fromComponent(it.component),
                pageMetadataAuthor = it.pageMetadataAuthor,
                pageMetadataKeywords = it.pageMetadataKeywords,
                pageMetadataDescription = it.pageMetadataDescription,
                items = it.items?.map { item ->
                    PageItem(
                        id = item.id,
                        title = item.title,
                        description = item.description,
                        region = item.region,
                        callToAction = item.callToAction,
                        collection = Collection.fromCollection(item.collection),
                        link = Link.fromLink(item.link),
                        image = item.image?.let { image ->
                            Image(
                                id = image.id,
                                alias = image.alias,
                                height = image.height,
                                width = image.width,
                                kind = image.kind,
                                src = image.src,
                                name = image.name,
                                cropCenter = image.cropCenter?.let { center ->
                                    CropCenter(positionX = center.x, positionY = center.y)
                                },
                                title = image.title,
                                description = image.description
                            )
                        },
                        channel = Channel.fromChannel(item.channel),
                        video = item.video?.let { Video.fromSonic(it) },
                        show = Show.fromSonicShow(item.show),
                        hints = item.hints ?: listOf()
                    )
                } ?: listOf(),
                hints = it.hints ?: listOf(),
                backgroundImage = it.backgroundImage?.let { image ->
                    Image(
                        id = image.id,
                        alias = image.alias,
                        height = image.height,
                        width = image.width,
                        kind = image.kind,
                        src = image.src,
                        name = image.name,
                        cropCenter = image.cropCenter?.let { center ->
                            CropCenter(positionX = center.x, positionY = center.y)
                        },
                        title = image.title,
                        description = image.description
                    )
                }
            )
        }
    }
}
