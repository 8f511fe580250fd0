package app.ads.timeline

/**
 * Watched share of a video in whole percent, rounded down; 0 when the duration is unknown (0).
 */
fun computeDelta(position: Int, duration: Int): Int =
    if (duration == 0) 0 else (position.toLong() * 100 / duration).toInt()
