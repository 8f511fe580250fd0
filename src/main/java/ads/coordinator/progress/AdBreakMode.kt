package ads.coordinator.progress

/**
 * This class is used only internally to keep track the state while processing the stream of events.
 */
sealed class AdBreakMode {
    /**
     * Initial waits for either a break-start event or a playback event inside an ad break.
     */
    object Initial : AdBreakMode()
    object Ready : AdBreakMode()
    object Paused : AdBreakMode()
    object Buffering : AdBreakMode()
    /**
     * Terminal mode: reaching it ends the reduced stream through takeUntil.
     */
    object Done : AdBreakMode()
}
