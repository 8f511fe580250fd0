package app.cast.track

/**
 * Given a list of languages, this applies accessibility settings and finds the best track.
 */
class TrackPicker() : TrackPreferenceSelector {
  /**
   * Null means accessibility flags are ignored. Example: languages [fr, en] with tracks en and de
   * picks en; [ja] picks the first track's language.
   */
  private var preferAccessibility: Boolean? = null
  private var languages = listOf<String>()

  override fun setEnabled(preferAccessibility: Boolean?) {
    this.preferAccessibility = preferAccessibility
  }

  override fun setLanguages(languages: List<String>) {
    this.languages = languages
  }

  /**
   * Select a track from the track list based on the available languages and preference for accessibility
   *
   * @param manifestLanguages The list of tracks to choose from.
   */
  override fun selectBestTrack(manifestLanguages: List<Track>): Track {
    // Preferring languages, choose the first one that exists for the list of tracks.
    val matchingLanguage: String =
        languages.firstOrNull { language -> manifestLanguages.any { it.languageCode == language } }
        // If no match, then choose the first language of the manifest.
        ?: manifestLanguages.first().languageCode

    // Find a track that best matches the user preferences.
    val trackMatchAccessibility: Track? =
        preferAccessibility?.let { preferred ->
          manifestLanguages.firstOrNull {
            // Both the language and the exact flag must match: true wants an accessible track,
            // false a plain one.
            it.languageCode == matchingLanguage && it.hasAccessibilityFeatures == preferred
          }
        }
    // Otherwise the first track in the chosen language, which always exists because the language
    // came from this list. An empty track list throws NoSuchElementException.
    if (trackMatchAccessibility != null) {
      return trackMatchAccessibility
    }

    // Return the first track matching the preferred language.
    return manifestLanguages.first { it.languageCode == matchingLanguage }
  }
}
