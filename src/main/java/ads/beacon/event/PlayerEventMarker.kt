package ads.beacon.event

import app.playback.model.SessionMarker

/**
 * Marks something which is defined as an event which came from the player.
 */

interface PlayerEventMarker : SessionMarker {}
