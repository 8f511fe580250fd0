// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.events.IEvent;
import com.mux.stats.sdk.core.model.PlayerData;

/**
 * A playback event, with the player's fields when it happened (null: taken from the player then).
 */
public abstract class PlaybackEvent implements IEvent {

    private final PlayerData playerData;

    protected PlaybackEvent(PlayerData playerData) {
        this.playerData = playerData;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }
}
