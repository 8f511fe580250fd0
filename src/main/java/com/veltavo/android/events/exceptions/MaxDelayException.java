package com.veltavo.android.events.exceptions;

/**
 * Exception resulting from the maximum delay being hit.
 */
public class MaxDelayException extends DiscoveryEventsException {
    /**
     * Default blank constructor
     */
    public MaxDelayException() {
    }

    /**
     * Overloaded constructor where an exception can be passed in
     *
     * @param ex: The exception that caused the delay to max out
     */
    public MaxDelayException(Exception ex) {
        // The wrapped exception is kept in nestedException, not passed as the cause, so getCause()
        // stays null.
        this.nestedException = ex;
    }
}
