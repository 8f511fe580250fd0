/*
 * Describes an error event: what happened (type, code, name, message), how it was shown (display,
 * locale, severity, call-to-action pairs) and where (screen, content id, optional playback
 * details). The constructor sets only action, type and code. Everything else stays null until a
 * setter or a public field fills it. Some setters return this and others return void, so a chain
 * must end before any void setter. The nested ContentDetails extends Content with playback
 * position data and rejects a negative streamTimer.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.DiscoveryPayload;
import com.veltavo.android.events.payloads.enums.CastType;
import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.enums.StreamType;
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError;
import com.veltavo.android.events.payloads.errors.NegativeValueError;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ErrorPayload extends DiscoveryPayload {

    public ActionType action;

    public Severity severity;

    public String code;

    public String name;

    /**
     * A free-form error category string. It is separate from getType(), which always reports
     * EventType.ERROR, so setType(String) never changes the event type.
     */
    public String type;

    public String message;

    public String display;

    public String locale;

    /**
     * Stays null until addErrorCTA or setCta runs; the constructor does not create it.
     */
    public ArrayList<ErrorCTA> cta;

    public ContentDetails contentDetails;

    public String contentId;

    public String screenName;

    public String screenURI;


    public ErrorPayload(ActionType action, String type, String code) {
        this.action = action;

        this.type = type;

        this.code = code;

    }


    /**
     * Creates the list on first use and then appends to it. Duplicates and null entries are
     * appended as given.
     */
    @Deprecated
    public void addErrorCTA(ErrorCTA errorCTA) {
        if (this.cta == null) {
            this.cta = new ArrayList<ErrorCTA>();
        }
        this.cta.add(errorCTA);
    }


    @Override
    public EventType getType() {
        return EventType.ERROR;
    }


    public ErrorPayload setAction(ActionType action) {
        this.action = action;
        return this;
    }


    public ErrorPayload setCode(String code) {
        this.code = code;
        return this;
    }


    public ErrorPayload setContentDetails(ContentDetails contentDetails) {
        this.contentDetails = contentDetails;
        return this;
    }


    /**
     * Returns void. setContentId, setCta, setDisplay, setScreenName, setScreenURI and setSeverity
     * all break a setter chain.
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }


    /**
     * Replaces the list reference outright. Passing null means the next addErrorCTA starts a fresh
     * list, and any list passed in receives later addErrorCTA entries.
     */
    public void setCta(ArrayList<ErrorCTA> cta) {
        this.cta = cta;
    }


    public void setDisplay(String display) {
        this.display = display;
    }


    public ErrorPayload setLocale(String locale) {
        this.locale = locale;
        return this;
    }


    public ErrorPayload setMessage(String message) {
        this.message = message;
        return this;
    }


    public ErrorPayload setName(String name) {
        this.name = name;
        return this;
    }


    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }


    public void setScreenURI(String screenURI) {
        this.screenURI = screenURI;
    }


    public void setSeverity(Severity severity) {
        this.severity = severity;
    }


    /**
     * Returns this so it can be chained; it sets only the string field.
     */
    public ErrorPayload setType(String type) {
        this.type = type;
        return this;
    }


    /**
     * Adds stream positions, a timer, a session id, a player name and a cast type to the inherited
     * video id and stream type.
     */
    public static class ContentDetails extends Content {


        /**
         * Of the numeric arguments, only streamTimer is range-checked. contentPosition and
         * streamPosition are stored as given, even if negative or NaN.
         */
        public ContentDetails(String videoId, StreamType streamType, String streamProviderSessionId, long streamTimer, double contentPosition, double streamPosition) throws BelowMinimumValueError {
            super(videoId, streamType);
            this.streamProviderSessionId = streamProviderSessionId;

            // Zero passes and -1 throws NegativeValueError naming "streamTimer". The exception
            // ends construction, so no partly built object reaches the caller.
            if (streamTimer < 0) {
                throw new NegativeValueError("streamTimer");
            }
            this.streamTimer = streamTimer;

            this.contentPosition = contentPosition;

            this.streamPosition = streamPosition;

        }


        public double streamPosition;

        public double contentPosition;

        public long streamTimer;

        public String streamProviderSessionId;

        /**
         * Has a default player name, unlike the other fields; setPlayerName overrides it.
         */
        public String playerName = "ExoPlayer";

        public CastType castType;


        public ContentDetails setCastType(CastType castType) {
            this.castType = castType;
            return this;
        }


        public ContentDetails setContentPosition(double contentPosition) {
            this.contentPosition = contentPosition;
            return this;
        }


        public ContentDetails setPlayerName(String playerName) {
            this.playerName = playerName;
            return this;
        }


        public ContentDetails setStreamPosition(double streamPosition) {
            this.streamPosition = streamPosition;
            return this;
        }


        public ContentDetails setStreamProviderSessionId(String streamProviderSessionId) {
            this.streamProviderSessionId = streamProviderSessionId;
            return this;
        }


        /**
         * Applies the same non-negative rule as the constructor, so a negative value leaves the
         * current timer unchanged.
         */
        public ContentDetails setStreamTimer(long streamTimer) throws BelowMinimumValueError {
            if (streamTimer < 0) {
                throw new NegativeValueError("streamTimer");
            }
            this.streamTimer = streamTimer;
            return this;
        }

    }

    /**
     * A single key/value pair collected into the enclosing payload's cta list. Both parts are
     * stored without checks.
     */
    public static class ErrorCTA {

        public ErrorCTA(String key, String value) {
            this.key = key;

            this.value = value;

        }


        public String key;

        public String value;


    }

    public enum Severity {
        /**
         * The lowercase names are what Gson writes, for example WARN as "warn".
         */
        @SerializedName("debug") DEBUG, @SerializedName("info") INFO, @SerializedName("warn") WARN, @SerializedName("error") ERROR, @SerializedName("fatal") FATAL
    }


    public enum ActionType {
        /**
         * Serializes as "userFacing" or "internal".
         */
        @SerializedName("userFacing") USER_FACING, @SerializedName("internal") INTERNAL
    }


}
