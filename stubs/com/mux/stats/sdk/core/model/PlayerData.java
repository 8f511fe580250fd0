// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.core.model;

/**
 * The player's own fields at the time of an event.
 */
public class PlayerData extends BaseQueryData {
}
