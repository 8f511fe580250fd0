package app.article.model

import app.core.IntTriple
import f.j.d.r_2

/**
 * These are plain constructor parameters, not properties, so the values can be read only through a
 * subclass's own fields.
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
        val payload: r_2?,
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
