// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.core.model;

/**
 * The fields of one network request of the playback (type, host, sizes, times).
 */
public class BandwidthMetricData extends BaseQueryData {
}
