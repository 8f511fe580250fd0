package com.veltavo.sonicclient.model

/**
 * Defines the `meta` field, i.e., site specific data.
 */
data class SMeta constructor(val siteId: String? = null,
                             val defaultLanguageTag: String? = null,
                             val mainTerritoryCode: String = ""
)
