/*
 * Serializable record of a product with its name, namespace, version and build number; the name
 * uses a custom serializer.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductAttributes(
        val product: Product,
        @Serializable(ProductName.Companion::class)
        val name: ProductName,
        val appNamespace: String,
        val version: String,
        val buildNumber: String
)
