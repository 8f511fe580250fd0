/*
 * Models one channel entry of a content list as a data class that satisfies ListItem and adds
 * channel fields such as packages, live-stream flag, route and playback progress.
 */
package app.content.model

import app.article.model.Image
import app.article.model.Package
import app.article.model.RouteResult
import app.article.model.StatusBadge

/**
 * Mutable properties count toward the generated equals and hashCode, so changing one alters the
 * item's equality and hash.
 */
data class ListChannelModel(
    override val collectionId: String,
    val type: StatusBadge,
    override val id: String,
    override val title: String,
    override val template: String,
    override val description: String,
    val url: String?,
    override val image: String,
    override val showName: String?,
    override val isPersonalized: Boolean,
    override val sectionTitle: String? = null,
    val alias: String?,
    val heroImage: String,
    val componentId: String,
    var impressionEventSubmitted: Boolean = false,
    var progress: Int? = null,
    var alternateId: String,
    var images: List<Image>,
    var contentPackages: List<Package>,
    var hasLiveStream: Boolean,
    val isFavorite: Boolean,
    var route: RouteResult?,
    val isPlaying: Boolean,
    val parentCollectionId: String?,
) : ListItem
