/*
 * Converts a client-model decision flag into the app's flag type. When the flag's config carries a
 * payload it picks the payload variant. Both variants parse the config's minimum and maximum app
 * versions through the injected VersionParser.
 */
package app.version

import app.article.model.LabsDecisionFlag
import com.veltavo.sonicclient.model.SLabsDecisionFlag

class LabsDecisionMapper(val versionMapper: VersionParser) {
    private val flagMapper: (SLabsDecisionFlag) -> LabsDecisionFlag = { sDecisionFlags ->
        if (sDecisionFlags.config?.payload != null) {
            LabsDecisionFlag.LabsDecisionFlagWithPayload(
                sDecisionFlags.config?.payload,
                versionMapper.parse(sDecisionFlags.config?.minAppVersion),
                versionMapper.parse(sDecisionFlags.config?.maxAppVersion),
                sDecisionFlags.label,
                sDecisionFlags.on
            )
        } else {
            LabsDecisionFlag.LabsDecisionFlagNoPayload(
                versionMapper.parse(sDecisionFlags.config?.minAppVersion),
                versionMapper.parse(sDecisionFlags.config?.maxAppVersion),
                sDecisionFlags.label,
                sDecisionFlags.on
            )
        }
    }
}
