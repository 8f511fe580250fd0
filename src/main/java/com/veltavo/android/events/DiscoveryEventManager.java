package com.veltavo.android.events;

import com.veltavo.android.events.exceptions.DiscoveryEventsException;
import com.veltavo.android.events.exceptions.MaxRetriesException;
import com.veltavo.android.events.exceptions.RecoverableException;
import com.veltavo.android.events.interfaces.IDiscoveryEventHandler;
import com.veltavo.android.events.interfaces.IHttpService;
import com.veltavo.android.events.payloads.ClientAttributes;
import com.veltavo.android.events.payloads.ProductAttributes;
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Queues events and sends them in batches through the http service: every
 * {@link EventManagerConfig#batchFrequencyInSeconds}, at once when a batch is full, and at once for
 * {@link #immediate}. Every event is stamped with the current client and product attributes, the
 * session, the tracking code and the orientation. A session ends when no event was tracked for
 * {@link EventManagerConfig#sessionTTLInSeconds}; the next event starts a new one and the session
 * updater is told its id. A batch that fails with a recoverable error is queued again, up to
 * {@link #MAX_RETRIES} times.
 */
public class DiscoveryEventManager {

    static final int MAX_RETRIES = 3;

    private final ScheduledExecutorService executor;
    private final EventManagerConfig config;
    private final ClientAttributes clientAttributes;
    private final ProductAttributes productAttributes;
    private final IHttpService httpService;
    private final SessionStateUpdater sessionStateUpdater;

    private final List<DiscoveryEvent> queue = new ArrayList<>();
    private SessionState currentSessionState;
    private String trackingCode;
    private DiscoveryEvent.Orientation orientation;
    private int failedSends = 0;

    /**
     * @param executor            runs the batch timer and the sends; null gives a single daemon thread
     * @param config              null gives the defaults
     * @param sessionStateUpdater told the id of the first session here, and of each later one
     */
    public DiscoveryEventManager(ScheduledExecutorService executor,
                                 EventManagerConfig config,
                                 ClientAttributes clientAttributes,
                                 ProductAttributes productAttributes,
                                 IHttpService httpService,
                                 SessionStateUpdater sessionStateUpdater) {
        this.executor = executor != null ? executor : Executors.newSingleThreadScheduledExecutor(runnable -> {
            // A daemon thread, so a manager left behind never keeps the process alive.
            Thread thread = new Thread(runnable, "discovery-events");
            thread.setDaemon(true);
            return thread;
        });
        this.config = config != null ? config : new EventManagerConfig();
        this.clientAttributes = clientAttributes;
        this.productAttributes = productAttributes;
        this.httpService = httpService;
        this.sessionStateUpdater = sessionStateUpdater;
        startSession(System.currentTimeMillis());
        long interval = this.config.batchFrequencyInSeconds > 0
                ? this.config.batchFrequencyInSeconds : EventManagerConfig.DEFAULT_TIMER_INTERVAL_IN_S;
        this.executor.scheduleWithFixedDelay(this::flush, interval, interval, TimeUnit.SECONDS);
    }

    public synchronized SessionState getCurrentSessionState() {
        return currentSessionState;
    }

    public synchronized void setConnectionType(ClientAttributes.ConnectionType connectionType) {
        clientAttributes.setConnectionType(connectionType);
    }

    public synchronized void setAdvertisingId(String advertisingId) {
        clientAttributes.setAdvertisingId(advertisingId);
    }

    public synchronized void setLimitAdTracking(boolean limitAdTracking) {
        clientAttributes.setLimitAdTracking(limitAdTracking);
    }

    /**
     * The client id sent with every event.
     */
    public synchronized void setId(String id) {
        clientAttributes.setId(id);
    }

    public synchronized void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public synchronized void setOrientation(DiscoveryEvent.Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * Queues the event; it is sent with the next batch, or now if that fills the batch.
     */
    public void track(IDiscoveryPayload payload) {
        boolean full;
        synchronized (this) {
            queue.add(toEvent(payload));
            full = queue.size() >= config.eventsLimit;
        }
        if (full) {
            executor.execute(this::flush);
        }
    }

    /**
     * Queues the event and sends the queue now.
     */
    public void immediate(IDiscoveryPayload payload) {
        synchronized (this) {
            queue.add(toEvent(payload));
        }
        executor.execute(this::flush);
    }

    private DiscoveryEvent toEvent(IDiscoveryPayload payload) {
        long now = System.currentTimeMillis();
        if (currentSessionState.isExpired(now)) {
            startSession(now);
        } else {
            currentSessionState.extend(now, ttlMs());
        }
        payload.setClientAttributes(clientAttributes);
        payload.setProductAttributes(productAttributes);
        return new DiscoveryEvent(payload, currentSessionState.getId(), trackingCode, orientation, now);
    }

    private void startSession(long now) {
        currentSessionState = new SessionState(now, ttlMs());
        if (sessionStateUpdater != null) {
            sessionStateUpdater.idChanged(currentSessionState.getId());
        }
    }

    private long ttlMs() {
        return TimeUnit.SECONDS.toMillis(config.sessionTTLInSeconds);
    }

    private void flush() {
        final List<DiscoveryEvent> batch;
        synchronized (this) {
            if (queue.isEmpty()) {
                return;
            }
            int size = Math.min(queue.size(), Math.max(config.eventsLimit, 1));
            batch = new ArrayList<>(queue.subList(0, size));
            queue.subList(0, size).clear();
        }
        long lastSentTimeStamp = batch.get(batch.size() - 1).timeMs;
        httpService.sendData(batch, new IDiscoveryEventHandler() {
            @Override
            public void onSuccess(long timeStamp) {
                synchronized (DiscoveryEventManager.this) {
                    failedSends = 0;
                }
            }

            @Override
            public void onError(DiscoveryEventsException e) {
                onSendFailed(batch, e);
            }
        }, lastSentTimeStamp);
    }

    private void onSendFailed(List<DiscoveryEvent> batch, DiscoveryEventsException e) {
        DiscoveryEventsException reported = null;
        synchronized (this) {
            if (e instanceof RecoverableException && failedSends < MAX_RETRIES) {
                failedSends++;
                queue.addAll(0, batch);
            } else {
                reported = e instanceof RecoverableException ? new MaxRetriesException(e) : e;
                failedSends = 0;
            }
        }
        if (reported != null) {
            httpService.onError(reported);
        }
    }
}
