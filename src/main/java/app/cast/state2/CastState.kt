package app.cast.state2

/**
 * Availability and connection state of Cast devices.
 */
sealed class CastState {

    object Connected : CastState()

    object Connecting : CastState()

    object NoDevicesAvailable : CastState()

    object NotConnected : CastState()

    /**
     * Any unmapped CAF state code ends up here.
     */
    object Unknown : CastState()
}
