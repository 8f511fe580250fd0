/*
 * Holds one decision flag's config, label and on state, each possibly null.
 */
package com.veltavo.sonicclient.model

data class SLabsDecisionFlag(
    val config: SLabsDecisionConfig?,
    val label: String?,
    val on: Boolean?,
)
