package app.toolbar.bindings

/**
 * Immutable value pairing an integer progress with a live flag; instances are equal when both
 * fields match.
 */
public data class VideoProgressBarModel(
    public val progress : Int,
    public val isLive : Boolean
)
