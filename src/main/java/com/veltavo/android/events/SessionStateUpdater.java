package com.veltavo.android.events;

/**
 * Told by the event manager whenever it starts a new session.
 */
public interface SessionStateUpdater {

    void idChanged(String sessionId);
}
