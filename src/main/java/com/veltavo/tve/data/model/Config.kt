/*
 * Serializable wrapper holding one CustomConfig under the customConfigJson key.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Config(
    val customConfigJson: CustomConfig,
)
