package app.track.selection

/**
 * Equality covers all three fields, so tracks sharing an id can still differ.
 */
data class TrackViewModel(val id: String, val label: String, val hasAccessibilityFeatures: Boolean = false)
