/*
 * Converts backend player attributes plus a list of region languages into the app's player
 * attribute model, placing the user's saved audio or text language ahead of the region languages
 * in each preference list before normalizing it.
 */
package app.sonic.prefs

import app.ads.timeline.normalizeLanguages
import app.article.model.PlayerUserAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2

class PlayerAttributesMapper() {

  fun mapToAttributes(
    attributes: SUserPlayerAttributesV2,
    regionLanguages: List<String>
  ): PlayerUserAttributes {
    // A missing audio or text block, or a null language, adds nothing, so that preference list
    // starts from the region languages alone.
    val audioLanguage = attributes.audio?.language
    val textLanguage = attributes.text?.language

    return PlayerUserAttributes(
      preferredAudioLanguages = (listOfNotNull(audioLanguage) + regionLanguages).normalizeLanguages(),
      preferredTextLanguages = (listOfNotNull(textLanguage) + regionLanguages).normalizeLanguages(),
      textEnabled = attributes.text?.visible,
      preferredTextKind = attributes.text?.kind,
      regionLanguages = regionLanguages
    )
  }
}
