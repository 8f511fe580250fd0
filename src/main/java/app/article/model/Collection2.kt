/*
 * Converts a nullable client-library SCollection into the serializable Collection model, returning
 * null when the input is null. Nested parts go through their own factory methods
 * (CollectionItem.create, RouteComponent.fromComponent, Link.fromLink), while linkedContentRoute
 * and pagination get non-null fallbacks when the source leaves them missing. The selector is
 * converted by a recursive call to the same method, so a chain of selectors becomes a chain of
 * Collection objects.
 */
package app.article.model

import app.ads.timeline.isNotNullOrEmpty
import com.veltavo.sonicclient.model.SCollection
import java.io.Serializable

/**
 * Java serialization of this class only succeeds if every nested value is Serializable too. The
 * selector is a var and can be replaced after construction.
 */
data class Collection(
    val id: String?,
    val name: String?,
    val title: String?,
    val state: String?,
    val description: String?,
    val alias: String?,
    val async: Boolean?,
    val items: List<CollectionItem>,
    val kind: String?,
    val pageMetadataDescription: String?,
    val listCollection: Boolean?,
    val component: RouteComponent?,
    val link: Link?,
    val linkedContentRoute: String,
    val pagination: Pagination,
    val collectionRecommendations: CollectionRecommendations?,
    var selector: Collection?,
) : Serializable {
    companion object {
        /**
         * Lets Java callers use Collection.fromCollection without going through Companion.
         */
        @JvmStatic
        fun fromCollection(sCollection: SCollection?): Collection? =
            sCollection?.let {
                // Inside with, bare names such as title and items read the SCollection's
                // properties, not this class's. The unnamed arguments depend on the constructor's
                // parameter order.
                with(sCollection) {
                    // A missing pagination becomes page 1 of 1 with pageSize 0. A missing link or
                    // an empty href with no routes gives an empty linkedContentRoute.
                    Collection(
                        id = id,
                        name = name,
                        title,
                        state,
                        description,
                        alias,
                        async,
                        // Maps each item, passing along the collection id
                        items = items.orEmpty().map { CollectionItem.create(it, id) },
                        kind,
                        pageMetadataDescription,
                        listCollection,
                        component = RouteComponent.fromComponent(component = component),
                        link = Link.fromLink(link = link),
                        // Prefer the link's href, else the first linked content route's url
                        linkedContentRoute = link?.href.takeIf { isNotNullOrEmpty(it) }
                            ?: link?.linkedContentRoutes?.firstOrNull()?.url ?: "",
                        pagination = Pagination(
                            currentPage = pagination?.currentPage ?: 1,
                            pageSize = pagination?.pageSize ?: 0,
                            totalPages = pagination?.totalPages ?: 1
                        ),
                        collectionRecommendations = recommendations?.let {
                            // Only featureId and modelId are kept, and a missing recommendations
                            // object leaves the field null.
                            CollectionRecommendations(it.featureId, it.modelId)
                        },
                        selector = fromCollection(selector)
                    )
                }
            }
    }
}
