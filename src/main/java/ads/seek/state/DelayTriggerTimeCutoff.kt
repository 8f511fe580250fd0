package ads.seek.state

/**
 * A seek whose trigger time cap takes effect only once the player has finished seeking, so that
 * the events passed over during the seek are not cut off.
 */
interface DelayTriggerTimeCutoff : HasTriggerTimeCap
