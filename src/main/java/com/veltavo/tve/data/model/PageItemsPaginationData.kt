/*
 * Serializable pagination settings; both fields are optional and default to null.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PageItemsPaginationData(
    val itemsSize: Int? = null,
    val paginationOffsetFromBottom: Int? = null,
)
