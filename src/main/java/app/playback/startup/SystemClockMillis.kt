package app.playback.startup

/**
 * Get the epoch in milliseconds
 */
object SystemClockMillis : () -> Long {
    /**
     * Wall-clock time, so it jumps if the device clock is changed and differences between readings
     * can go negative.
     */
    override fun invoke() = System.currentTimeMillis()
}
