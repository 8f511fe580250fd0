/*
 * Carries the project id, seed and context map for one decisions request.
 */
package com.veltavo.sonicclient.model

data class SLabsDecisionsRequest(
    val projectId: String,
    val seed: String,
    val context: Map<String, String>,
)
