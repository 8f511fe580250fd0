/*
 * Models one link entry of a content list as a data class that implements ListItem; most of its
 * extra fields are optional.
 */
package app.content.model

import app.article.model.Image
import app.article.model.StatusBadge

/**
 * Callers must pass collectionId, type, id, template, title, description, url, image, showName,
 * name and parentCollectionId, because only these lack defaults; sectionTitle stays writable after
 * construction.
 */
data class ListLinkModel(
    override val collectionId: String,
    val type: StatusBadge,
    override val id: String,
    override val template: String,
    override val title: String,
    override val description: String,
    val url: String?,
    override val image: String,
    override val showName: String?,
    val alias: String? = null,
    override var sectionTitle: String? = null,
    override val isPersonalized: Boolean = false,
    val name: String,
    val state: String? = null,
    val href: String? = null,
    val kind: String? = null,
    val isFavorite: Boolean? = null,
    val images: List<Image>? = null,
    val meta: Map<String, Any>? = null,
    val parentIndex: Int? = 0,
    var impressionEventSubmitted: Boolean = false,
    val network: String? = "",
    val linkTitle: String? = "",
    val parentCollectionId: String?,
) : ListItem
