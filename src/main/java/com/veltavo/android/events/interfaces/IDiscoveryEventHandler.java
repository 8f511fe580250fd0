package com.veltavo.android.events.interfaces;

import com.veltavo.android.events.exceptions.DiscoveryEventsException;

/**
 * Told how a batch sent through an {@link IHttpService} ended.
 */
public interface IDiscoveryEventHandler {

    /**
     * The batch was delivered.
     *
     * @param lastSentTimeStamp the time stamp the batch was sent with
     */
    void onSuccess(long lastSentTimeStamp);

    /**
     * The batch was not delivered; a {@link com.veltavo.android.events.exceptions.RecoverableException}
     * means it may be sent again.
     */
    void onError(DiscoveryEventsException e);
}
