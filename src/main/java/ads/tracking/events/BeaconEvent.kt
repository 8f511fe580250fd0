package ads.tracking.events

/**
 * Playback event reporting the status of a beacon.
 */
interface BeaconEvent : PlaybackEvent {
    val action: BeaconStatus

    /**
     * value is only a constructor parameter, not a property, so it cannot be read from a constant.
     */
    enum class BeaconStatus(value: String) {
        SENT("sent"),
        ACKNOWLEDGED("acknowledged")
    }
}
