package ads.beacon.event

import ads.seek.state.HasTriggerTimeCap

/**
 * A seek a module asks the player to make: to [streamPosition], with the cap on the trigger times
 * of timeline events that goes with it.
 */
interface SeekToOutputEvent : StreamPositionProvider, HasTriggerTimeCap
