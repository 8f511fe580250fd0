// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.muxstats;

/**
 * The player's state, read when an event is sent.
 */
public interface IPlayerListener {

    long getCurrentPosition();

    String getMimeType();

    Integer getSourceWidth();

    Integer getSourceHeight();

    Integer getSourceAdvertisedBitrate();

    Float getSourceAdvertisedFramerate();

    Long getSourceDuration();

    boolean isPaused();

    int getPlayerViewWidth();

    int getPlayerViewHeight();
}
