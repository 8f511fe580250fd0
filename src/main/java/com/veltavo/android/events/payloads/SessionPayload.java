package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.DiscoveryPayload;
import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError;
import com.veltavo.android.events.payloads.errors.NegativeValueError;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Data for any discovery session interaction
 */
public class SessionPayload {
    /**
     * 'type' query.action
     * Used in start/stop events
     */
    public enum ActionType {
        /**
         * Start, Stop and Resume all use this enum. The outer class is only a container and is not
         * itself a payload.
         */
        @SerializedName("start") START,
        @SerializedName("stop") STOP
    }

    /**
     * Data for session start event
     */
    public static class Start extends DiscoveryPayload {
        /**
         * 'type' query.startType
         * Type of start event
         */
        public enum StartType {
            @SerializedName("first") FIRST,
            @SerializedName("cold") COLD
        }

        /**
         * 'action' query.action
         * Used by a data backend system to drive logic
         */
        public ActionType action = ActionType.START;

        /**
         * 'type' query.startType
         * Type of start event
         */
        public StartType startType;

        /**
         * Total time in ms between user launch click and success
         */
        public int appLoadTime;

        /**
         * Attribution details
         */
        public JsonObject attributionDetails;

        /**
         * A negative appLoadTime makes setAppLoadTime throw NegativeValueError out of the
         * constructor. Zero is accepted.
         */
        public Start(StartType startType, int appLoadTime) {
            this.startType = startType;
            this.appLoadTime = appLoadTime;
            setAppLoadTime(appLoadTime);
        }

        /**
         * Total time in ms between user launch click and success
         */
        public void setAppLoadTime(int appLoadTime) throws BelowMinimumValueError {
            // Only negatives are rejected, so a load time of 0 is valid.
            if (appLoadTime < 0) {
                throw new NegativeValueError("appLoadTime");
            }
            this.appLoadTime = appLoadTime;
        }

        /**
         * Attribution details
         */
        public Start setAttributionDetails(JsonObject attributionDetails) {
            this.attributionDetails = attributionDetails;
            return this;
        }

        /**
         * All three session payloads report EventType.SESSION. They are told apart by action and
         * startType.
         */
        @Override
        public EventType getType() {
            return EventType.SESSION;
        }
    }

    /**
     * Data for session interruption
     */
    public static class Stop extends DiscoveryPayload {

        /**
         * 'action' query.action
         * Used by a data backend system to drive logic
         */
        public ActionType action = ActionType.STOP;

        /**
         * Beyond the inherited client and product attributes, Stop carries only its action.
         */
        @Override
        public EventType getType() {
            return EventType.SESSION;
        }
    }

    /**
     * Data for session resume event
     */
    public static class Resume extends DiscoveryPayload {
        /**
         * 'type' query.startType
         * Type of start event
         */
        public enum StartType {
            /**
             * A resume is sent with action START, just like Start. This startType value is the
             * only thing that tells it apart.
             */
            @SerializedName("resume") RESUME
        }

        /**
         * 'action' query.action
         * Used by a data backend system to drive logic
         */
        public ActionType action = ActionType.START;

        /**
         * 'type' query.startType
         * Type of start event
         */
        public StartType startType = StartType.RESUME;

        /**
         * Attribution details
         */
        public JsonObject attributionDetails;

        /**
         * Attribution details
         */
        public Resume setAttributionDetails(JsonObject attributionDetails) {
            this.attributionDetails = attributionDetails;
            return this;
        }

        @Override
        public EventType getType() {
            return EventType.SESSION;
        }
    }
}
