package com.veltavo.android.events;

/**
 * Settings of the event manager, filled from the events part of the app configuration.
 */
public class EventManagerConfig {

    /**
     * Seconds between two batch sends when the configuration names none.
     */
    public static final int DEFAULT_TIMER_INTERVAL_IN_S = 30;

    public String endpoint = "";

    public int playbackProgressFrequencyInMs = 0;

    /**
     * Queued events are sent this often; a full batch goes at once.
     */
    public int batchFrequencyInSeconds = DEFAULT_TIMER_INTERVAL_IN_S;

    /**
     * The most events one batch holds.
     */
    public int eventsLimit = 100;

    /**
     * A session ends once this long passes without an event.
     */
    public long sessionTTLInSeconds = 1800;
}
