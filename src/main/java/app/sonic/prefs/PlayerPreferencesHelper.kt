/*
 * Thin bridge for the preferences repository: it exposes the Sonic repository used for network
 * calls and passes attribute and language pairs to the mapper, with zipAttributes and
 * mapZippedAttributes shaped to fit an Rx zipWith followed by a map.
 */
package app.sonic.prefs

import app.sonic.SonicRepository
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2

class PlayerPreferencesHelper(
  val sonicRepository: SonicRepository,
  private val mapper: PlayerAttributesMapper
) {

  fun zipAttributes(
    userPlayerAttributes: SUserPlayerAttributesV2,
    allLanguages: List<String>,
  ) = userPlayerAttributes to allLanguages

  fun mapZippedAttributes(pair: Pair<SUserPlayerAttributesV2, List<String>>) =
    mapper.mapToAttributes(pair.first, pair.second)

  fun mapAttributes(regionLanguages: List<String>, userAttributes: SUserPlayerAttributesV2) =
    mapper.mapToAttributes(
      attributes = userAttributes,
      regionLanguages = regionLanguages
    )

}
