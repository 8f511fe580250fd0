/*
 * Read-only pair of nullable experiment and treatment IDs; unknown fields are ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SExperiment(
    val experimentId: String? = null,
    val treatmentId: String? = null,
)
