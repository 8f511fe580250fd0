/*
 * Serializable holder for one entry of a Page; Page.fromPage fills it and defaults hints to an
 * empty list when absent.
 */
package app.article.model

import java.io.Serializable

data class PageItem(
    val id: String?,
    val title: String?,
    val description: String?,
    val region: String?,
    val callToAction: String?,
    val collection: Collection?,
    val link: Link?,
    val image: Image?,
    val channel: Channel?,
    val video: Video?,
    val show: Show?,
    val hints: List<String>
) : Serializable
