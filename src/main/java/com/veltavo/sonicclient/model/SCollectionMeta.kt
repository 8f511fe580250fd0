/*
 * Holds a collection's meta counters and recommendations, and exposes the three item counters as a
 * single SPagination.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SCollectionMeta {
    var itemsCurrentPage: Int? = null
    var itemsPageSize: Int? = null
    var itemsTotalPages: Int? = null
    var recommendations: SCollectionRecommendations? = null
    /**
     * The getter builds a new SPagination on each read, so changing the returned object leaves
     * these counters unchanged. Setting null is ignored and keeps the old counters.
     */
    var pagination: SPagination?
        get() {
            return SPagination(itemsCurrentPage, itemsPageSize, itemsTotalPages)
        }
        set(value) {
            if (value != null) {
                itemsCurrentPage = value.currentPage
                itemsPageSize = value.pageSize
                itemsTotalPages = value.totalPages
            }
        }
}
