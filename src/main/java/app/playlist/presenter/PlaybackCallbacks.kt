/*
 * Holds replaceable listeners for label, index and hours-minutes changes. Each starts as a no-op
 * object, so callers can invoke any of them before one is assigned.
 */
package app.playlist.presenter

class PlaybackCallbacks {
    var onLabelChanged : (String) -> Unit = NoOpStringCallback
    var onIndexChanged : (Int) -> Unit = NoOpIntCallback
    var onHoursMinutesChanged : (HoursMinutes) -> Unit = NoOpHoursCallback

    /**
     * A plain pair passed to onHoursMinutesChanged; neither field has a range check.
     */
    data class HoursMinutes(
        val hours: Int,
        val minutes: Int
    )

    object NoOpStringCallback: (String) -> Unit {
        override fun invoke(p1: String) {
            // no-op
        }
    }

    object NoOpIntCallback: (Int) -> Unit {
        override fun invoke(p1: Int) {
            // no-op
        }
    }

    object NoOpHoursCallback: (HoursMinutes) -> Unit {
        override fun invoke(p1: HoursMinutes) {
            // no-op
        }
    }
}
