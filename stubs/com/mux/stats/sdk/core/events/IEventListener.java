// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.core.events;

/**
 * Receives the events an {@link EventBus} dispatches.
 */
public interface IEventListener {

    void handle(IEvent event);
}
