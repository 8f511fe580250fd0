package com.veltavo.android.events.exceptions;

/**
 * Exception resulting from Max Retry has been hit.
 */
public class MaxRetriesException extends DiscoveryEventsException {

    /**
     * Default blank constructor
     */
    public MaxRetriesException() {
    }

    /**
     * Overloaded constructor where an exception can be passed in
     *
     * @param ex: The exception that caused the retries to max out
     */
    public MaxRetriesException(Exception ex) {
        // The wrapped exception is kept in nestedException, not passed as the cause, so getCause()
        // stays null.
        this.nestedException = ex;
    }
}
