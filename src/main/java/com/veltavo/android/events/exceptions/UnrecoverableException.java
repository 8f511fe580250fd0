package com.veltavo.android.events.exceptions;

/**
 * Exception resulting from a unrecoverable error.
 */
public class UnrecoverableException extends DiscoveryEventsException {
    /**
     * Default blank constructor
     */
    public UnrecoverableException() {
    }

    /**
     * Overloaded constructor where an exception can be passed in
     *
     * @param ex: The exception that caused the unrecoverable exception to be thrown
     */
    public UnrecoverableException(Exception ex) {
        // The wrapped exception is kept in nestedException and not passed as the cause, so
        // getCause() stays null.
        this.nestedException = ex;
    }
}
