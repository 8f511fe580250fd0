// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.core.events;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each dispatched event to its listeners, in the order they were added.
 */
public class EventBus {

    private final List<IEventListener> listeners = new ArrayList<>();

    public synchronized void addListener(IEventListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeAllListeners() {
        listeners.clear();
    }

    public void dispatch(IEvent event) {
        List<IEventListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (IEventListener listener : current) {
            listener.handle(event);
        }
    }
}
