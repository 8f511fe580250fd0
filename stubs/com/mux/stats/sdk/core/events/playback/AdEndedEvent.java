// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.model.PlayerData;

public class AdEndedEvent extends PlaybackEvent {

    public AdEndedEvent(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public String getType() {
        return "adended";
    }
}
