/*
 * Holds paging counters for a listed result and reports whether more pages follow.
 */
package app.article.model

import java.io.Serializable

data class Pagination(
    val currentPage: Int,
    val pageSize: Int,
    val totalPages: Int
) : Serializable {
    /**
     * True while currentPage is below totalPages, e.g. 2 of 3 gives true and 3 of 3 gives false.
     */
    fun hasNextPage(): Boolean {
        return this.currentPage < this.totalPages
    }
}
