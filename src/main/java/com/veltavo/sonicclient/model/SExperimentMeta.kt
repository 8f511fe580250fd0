/*
 * Data class wrapping an optional SExperiment, with generated equals and copy.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SExperimentMeta(
    val experiment: SExperiment? = null,
)
