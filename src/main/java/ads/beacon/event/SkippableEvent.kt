package ads.beacon.event

/**
 * A seek the module forces on the player; seekRequired tells whether the player must actually
 * move, or is already where the seek leads.
 */
interface SkippableEvent : SeekToOutputEvent {
    val seekRequired: Boolean
}
