package app.language.update

import app.ads.timeline.normalizeLanguages
import app.sonic.SonicRepository

class AudioLanguageMerger(private val sonicRepository: SonicRepository) {

    /**
     * The default audio language is placed first, before normalizeLanguages processes the combined
     * list.
     */
    fun prependDefaultAudioLanguage(
        userDefaultAudioLanguage: String,
        allUserLanguages: List<String>
    ): List<String> =
        listOf(userDefaultAudioLanguage).plus(allUserLanguages).normalizeLanguages()
}
