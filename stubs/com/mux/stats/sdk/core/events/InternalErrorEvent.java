// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.core.events;

/**
 * A playback error, by code and message.
 */
public class InternalErrorEvent implements IEvent {

    private final int errorCode;
    private final String errorMessage;

    public InternalErrorEvent(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String getType() {
        return "error";
    }
}
