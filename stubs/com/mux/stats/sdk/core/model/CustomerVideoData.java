// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.core.model;

/**
 * The customer's fields of the video being played (id, title, series, duration, CDN...).
 */
public class CustomerVideoData extends BaseQueryData {
}
