package com.veltavo.android.events.exceptions;

/**
 * Exception resulting from a recoverable error.
 */
public class RecoverableException extends DiscoveryEventsException {
    /**
     * Default blank constructor
     */
    public RecoverableException() {
    }

    /**
     * Overloaded constructor where an exception can be passed in
     *
     * @param ex: The exception that caused the recoverable exception to be thrown
     */
    public RecoverableException(Exception ex) {
        // The wrapped exception is kept in nestedException, not passed as the cause, so getCause()
        // stays null.
        this.nestedException = ex;
    }
}
