package com.veltavo.android.events.exceptions;

/**
 * Base class of the events exceptions, optionally wrapping another exception
 *
 */
public abstract class DiscoveryEventsException extends Exception {

    /**
     * An exception from which to obtain the error from
     */
    public Exception nestedException;
}
