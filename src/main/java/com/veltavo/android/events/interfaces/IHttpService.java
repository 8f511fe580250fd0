package com.veltavo.android.events.interfaces;

import com.veltavo.android.events.DiscoveryEvent;
import com.veltavo.android.events.exceptions.DiscoveryEventsException;

import java.util.List;

/**
 * Delivers batches of events to the events endpoint for the event manager.
 */
public interface IHttpService {

    /**
     * Sends one batch and reports the outcome to the handler.
     *
     * @param events            the events of the batch, oldest first
     * @param eventHandler      told whether the batch was delivered
     * @param lastSentTimeStamp the time the batch was handed over, in milliseconds
     */
    void sendData(List<DiscoveryEvent> events, IDiscoveryEventHandler eventHandler, long lastSentTimeStamp);

    /**
     * Told of errors the event manager gives up on.
     */
    void onError(DiscoveryEventsException e);
}
