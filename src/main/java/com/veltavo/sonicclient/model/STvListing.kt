/*
 * Wraps one tvlisting entry: its type and id plus the listing attributes.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Type

@Type("tvlisting")
data class STvListing(val type: String, val id: String, val attributes: STvListingItem)
