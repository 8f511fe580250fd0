package app.cast.track

/**
 * Interface for track preference selection
 */
interface TrackPreferenceSelector {
  /**
   * Sets whether accessibility tracks are preferred. TrackPicker treats a null preferAccessibility
   * as no accessibility preference at all.
   */
  fun setEnabled(preferAccessibility: Boolean?)

  /**
   * Sets the preferred languages for track selection.
   *
   * @param languages The preferred languages
   */
  fun setLanguages(languages: List<String>)

  /**
   * Selects the best track from the available tracks.
   *
   * @param manifestLanguages List of available tracks
   * @return The best matching track
   */
  fun selectBestTrack(manifestLanguages: List<Track>): Track
}
