/*
 * Serializable filter option. firstImage is computed once at construction and is null when images
 * is null or empty.
 */
package app.article.model

import java.io.Serializable

data class FilterOption(
    val id: String,
    val value: String,
    val parameter: String,
    val images: List<Image>?
) : Serializable {

    val firstImage: Image? = images?.firstOrNull()
}
