package app.cast.track

/**
 * Thrown when track type is not audio or caption.
 */
class UnsupportedTrackException(message: String) : Throwable(message)
