/*
 * Turns a client-library SCollectionItem into an app-side, Serializable CollectionItem and derives
 * display values from whichever nested content it carries. The factory copies the scalar fields,
 * maps each nested object into app model types and tags the item with the id of the collection it
 * came from. The kind getter picks one StatusBadge by a fixed precedence over the nested fields.
 * showParentId, itemTitle, imageSrc, slug and assetId all branch on that badge, so they read from
 * the object kind selected. Nothing is cached: each of those getters recomputes kind on every
 * call.
 */
package app.article.model

import app.ads.timeline.isNotBlankString
import app.article.model.StatusBadge.*
import com.veltavo.sonicclient.model.SCollectionItem
import java.io.Serializable

/**
 * Java serialization of an instance also needs every nested value, including the meta map's
 * values, to be Serializable.
 */
data class CollectionItem(
    val id: String?,
    val parentCollectionId: String?,
    val publishStart: String?,
    val publishEnd: String?,
    val title: String?,
    val description: String?,
    val video: Video?,
    val link: Link?,
    val taxonomyNode: TaxonomyNode?,
    val image: Image?,
    val show: Show?,
    val channel: Channel?,
    val collection: Collection?,
    val article: Article?,
    val images: List<Image>,
    val meta: Map<String, Any>?,
    val secondaryTitle: String?,
    // Title of the component section the item is shown in; set when a renderer hands the item out.
    val sectionTitle: String? = null,
) : Serializable {
    /**
     * This runs after the constructor properties are set, so the kind chain sees the final nested
     * values.
     */
    init {
        // Resolves the asset id once on construction; the result is discarded.
        assetId?.hashCode()
    }

    /**
     * Checks run top to bottom and the first match wins, so an item with both a show whose id
     * passes isNotBlankString and a link gets HiddenBadge, not ExpiredBadge. A video or show
     * counts only when its id passes isNotBlankString; otherwise the item falls through to the
     * later checks. An item with no nested object at all gets PremiumBadge.
     */
    val kind: StatusBadge
        get() = when {
            video != null && video.id.isNotBlankString() -> LockedBadge
            show != null && show.id.isNotBlankString() -> HiddenBadge
            link != null -> ExpiredBadge
            channel != null -> BlankBadge
            article != null -> UnknownBadge
            collection != null -> LiveBadge
            taxonomyNode != null -> OfflineBadge
            image != null -> FeaturedBadge
            else -> PremiumBadge
        }

    /**
     * Only a HiddenBadge item yields a value, the show's alternateId; every other kind gives null.
     */
    val showParentId: String?
        get() = when (kind) {
            is HiddenBadge -> show?.alternateId
            else -> null
        }

    /**
     * Reads the description of the selected show, video or image, not the title fields; any other
     * kind, or a missing description, yields an empty string.
     */
    val itemTitle: String
        get() = when (kind) {
            is HiddenBadge -> show?.description
            is LockedBadge -> video?.description
            is FeaturedBadge -> image?.description
            else -> null
        } ?: ""

    /**
     * Takes the first entry of the selected object's image list, or the image's own src for
     * FeaturedBadge; LiveBadge, UnknownBadge, PremiumBadge and empty lists all give an empty
     * string.
     */
    val imageSrc: String
        get() = when (kind) {
            is HiddenBadge -> show?.images?.firstOrNull()?.src
            is LockedBadge -> video?.images?.firstOrNull()?.src
            is FeaturedBadge -> image?.src
            is BlankBadge -> channel?.images?.firstOrNull()?.src
            is OfflineBadge -> taxonomyNode?.images?.firstOrNull()?.src
            is ExpiredBadge -> link?.images?.firstOrNull()?.src
            else -> null
        } ?: ""

    /**
     * Covers every kind except PremiumBadge, which, like a null name, maps to an empty string.
     */
    val slug: String
        get() = when (kind) {
            is HiddenBadge -> show?.name
            is LockedBadge -> video?.name
            is FeaturedBadge -> image?.name
            is BlankBadge -> channel?.name
            is OfflineBadge -> taxonomyNode?.name
            is LiveBadge -> collection?.name
            is UnknownBadge -> article?.name
            is ExpiredBadge -> link?.name
            else -> null
        } ?: ""

    /**
     * Unlike slug, this stays nullable. Channels supply channelId in place of an id, and
     * OfflineBadge and PremiumBadge items return null.
     */
    val assetId: String?
        get() = when (kind) {
            is HiddenBadge -> show?.id
            is LockedBadge -> video?.id
            is FeaturedBadge -> image?.id
            is BlankBadge -> channel?.channelId
            is LiveBadge -> collection?.id
            is UnknownBadge -> article?.id
            is ExpiredBadge -> link?.id
            else -> null
        }

    companion object Factory {
        /**
         * Video, taxonomy, image and article are converted only when present, via let. Link, show,
         * channel, collection and images are passed as they are to their own converters, whose
         * null handling decides those fields.
         */
        fun create(sCollectionItem: SCollectionItem, parentCollectionId: String?) = CollectionItem(
            id = sCollectionItem.id,
            parentCollectionId = parentCollectionId,
            publishStart = sCollectionItem.publishStart,
            publishEnd = sCollectionItem.publishEnd,
            title = sCollectionItem.title,
            description = sCollectionItem.description,
            video = sCollectionItem.video?.let { Video.fromSonic(it) },
            link = Link.fromLink(sCollectionItem.link),
            taxonomyNode = sCollectionItem.taxonomy?.let { TaxonomyNode.fromTaxonomy(it) },
            image = sCollectionItem.image?.let {
                // Builds the app Image field by field, mapping the crop point's x and y onto
                // positionX and positionY; the same mapping is repeated below for the article's
                // top image.
                Image(
                    id = it.id,
                    alias = it.alias,
                    height = it.height,
                    width = it.width,
                    kind = it.kind,
                    src = it.src,
                    name = it.name,
                    cropCenter = it.cropCenter?.let { cr -> CropCenter(positionX = cr.x, positionY = cr.y) },
                    title = it.title,
                    description = it.description
                )
            },
            show = Show.fromSonicShow(sCollectionItem.show),
            channel = Channel.fromChannel(sCollectionItem.channel),
            collection = Collection.fromCollection(sCollectionItem.collection),
            article = sCollectionItem.article?.let {
                // A missing article body becomes an empty richTextHtml list rather than null, with
                // one ArticleBodyRichText per body entry otherwise.
                Article(
                    id = it.id,
                    name = it.name,
                    state = it.state,
                    title = it.title,
                    alias = it.alias,
                    richTextHtml = it.body?.map { bd -> ArticleBodyRichText(richTextHtml = bd.richTextHtml) }
                        ?: emptyList(),
                    topImage = it.topImage?.let { ti ->
                        Image(
                            id = ti.id,
                            alias = ti.alias,
                            height = ti.height,
                            width = ti.width,
                            kind = ti.kind,
                            src = ti.src,
                            name = ti.name,
                            cropCenter = ti.cropCenter?.let { cr ->
                                CropCenter(
                                    positionX = cr.x,
                                    positionY = cr.y
                                )
                            },
                            title = ti.title,
                            description = ti.description
                        )
                    }
                )
            },
            images = Image.fromImages(sCollectionItem.images),
            // Entries whose value is JSON null are left out.
            meta = sCollectionItem.meta?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap(),
            secondaryTitle = sCollectionItem.secondaryTitle
        )
    }

}
