/*
 * Carries the feature and model ids of a collection's recommendations, ignoring unknown fields.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SCollectionRecommendations {
    var featureId: String? = null
    var modelId: String? = null
}
