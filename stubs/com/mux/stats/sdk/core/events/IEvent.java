// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.core.events;

/**
 * Something that happened to a view; its type names it in the beacon.
 */
public interface IEvent {

    String getType();
}
