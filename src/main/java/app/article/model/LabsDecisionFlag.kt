/*
 * Models a labs decision flag as a sealed choice between a variant with a JSON payload and one
 * without, each with optional version bounds, label and enabled state.
 */
package app.article.model

import app.core.IntTriple
import com.google.gson.JsonObject

/**
 * The base constructor parameters are not declared as properties, so their values can be read only
 * through each subclass's own vals.
 */
sealed class LabsDecisionFlag(
    minAppVersion: IntTriple?,
    maxAppVersion: IntTriple?,
    label: String?,
    enabled: Boolean?
) {
    /**
     * Had an additional payload
     */
    data class LabsDecisionFlagWithPayload(
        val payload: JsonObject?,
        val minAppVersion: IntTriple?,
        val maxAppVersion: IntTriple?,
        val label: String?,
        val enabled: Boolean?
    ) : LabsDecisionFlag(minAppVersion, maxAppVersion, label, enabled)

    /**
     * The decision flag does not have a payload
     */
    data class LabsDecisionFlagNoPayload(
        val minAppVersion: IntTriple?,
        val maxAppVersion: IntTriple?,
        val label: String?,
        val enabled: Boolean?
    ) : LabsDecisionFlag(minAppVersion, maxAppVersion, label, enabled)
}
