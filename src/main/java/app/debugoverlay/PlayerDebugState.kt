package app.debugoverlay

/**
 * Values published on PlayerDebugViewManager.stateSubject: overlay text or on/off state.
 */
sealed class PlayerDebugState {

    /**
     * Debug info
     */
    data class Information(val debugInfo: String) : PlayerDebugState()

    /**
     * Whether the overlay is enabled
     */
    data class EnableState(val isEnabled: Boolean) : PlayerDebugState()

}
