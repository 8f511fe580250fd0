package app.cast.track

interface TrackPreferenceSelector {
  /**
   * TrackPicker treats a null preferAccessibility as no accessibility preference at all.
   */
  fun setEnabled(preferAccessibility: Boolean?)
  fun setLanguages(languages: List<String>)
  fun selectBestTrack(manifestLanguages: List<Track>): Track
}
