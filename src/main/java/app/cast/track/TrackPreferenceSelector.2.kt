package app.cast.track

/**
 * Interface for track preference selection
 */
interface TrackPreferenceSelector {
    /**
     * Sets the preferred languages for track selection.
     *
     * @param languages The preferred languages
     */
    fun setLanguages(languages: List<String>)

    /**
     * Sets whether the track is enabled.
     *
     * @param enabled Whether the track is enabled
     */
    fun setEnabled(enabled: Boolean?)

    /**
     * Selects the best track from the available tracks.
     *
     * @param tracks List of available tracks
     * @return The best matching track
     */
    fun selectBestTrack(tracks: List<MediaTrack>): MediaTrack
}
