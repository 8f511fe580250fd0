// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.model.BandwidthMetricData;
import com.mux.stats.sdk.core.model.PlayerData;

/**
 * A network request of the playback finished; its fields are the bandwidth metric data.
 */
public class RequestCompleted extends PlaybackEvent {

    private BandwidthMetricData bandwidthMetricData;

    public RequestCompleted(PlayerData playerData) {
        super(playerData);
    }

    public BandwidthMetricData getBandwidthMetricData() {
        return bandwidthMetricData;
    }

    public void setBandwidthMetricData(BandwidthMetricData bandwidthMetricData) {
        this.bandwidthMetricData = bandwidthMetricData;
    }

    @Override
    public String getType() {
        return "requestcompleted";
    }
}
