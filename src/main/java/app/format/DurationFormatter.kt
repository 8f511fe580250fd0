package app.format

/**
 * A time duration formatter
 *
 */
object DurationFormatter {

    private const val MIN = 60L

    private const val HR = 3600L

    /**
     * Should be used to get a String representation of a time duration.
     *
     * @param duration millis to be formatted
     * @return duration formatted as mm:ss, or h:mm:ss when it is at least one hour long;
     * negative durations get a leading '-'
     */
    @JvmStatic
    fun formatDuration(duration: Long): String {
        // The sign is put back at the end, so -999 ms formats as "-00:00".
        val absoluteDuration = Math.abs(duration)
        // E.g. 3,725,000 ms gives 3725 s: secs 5, mins 62, hrs 1, printed as "1:02:05".
        val secs = absoluteDuration / 1000 % MIN / 1
        val mins = absoluteDuration / 1000 / MIN
        val hrs = absoluteDuration / 1000 / HR
        return if (hrs > 0) {
            // mins counts total minutes, so whole hours are taken off for the minutes field.
            var output = String.format("%d:%02d:%02d", hrs, mins - hrs * MIN, secs)
            if (duration < 0) {
                output = String.format("-%s", output)
            }
            output
        } else {
            var output = String.format("%02d:%02d", mins, secs)
            if (duration < 0) {
                output = String.format("-%s", output)
            }
            output
        }
    }
}
