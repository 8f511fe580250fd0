package com.veltavo.android.events;

import java.io.Serializable;
import java.util.UUID;

/**
 * The current events session: its id, when it started, and when it runs out if no event is sent
 * before then. Times are epoch milliseconds.
 */
public class SessionState implements Serializable {

    private final String id;
    private final long createdTime;
    private long expirationTime;

    SessionState(long now, long ttlMs) {
        this.id = UUID.randomUUID().toString();
        this.createdTime = now;
        this.expirationTime = now + ttlMs;
    }

    public String getId() {
        return id;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    boolean isExpired(long now) {
        return now >= expirationTime;
    }

    /**
     * Each event sent within the session pushes its end back by the time to live.
     */
    void extend(long now, long ttlMs) {
        expirationTime = now + ttlMs;
    }
}
