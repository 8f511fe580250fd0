package ads.beacon.event

/**
 * Adds a skippable flag to a stream position provider.
 */
interface SkippableEvent : StreamPositionProvider {
    val isSkippable: Boolean
}
