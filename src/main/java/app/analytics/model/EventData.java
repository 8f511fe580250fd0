/*
 * Describes one playback event under the group name "event": its type, duration, playhead, id,
 * source, previous timestamp and timestamp. The copy constructor sends the source's values through
 * the setters, so each field and its param entry hold the same value. A direct field write changes
 * only the field, so a change must go through a setter to reach the params map.
 */
package app.analytics.model;

public class EventData extends BaseParams {


    /**
     * Event type
     */
    public String eventType;
    /**
     * Event duration
     */
    public long duration;
    /**
     * Playhead position at which the event was fired.
     */
    public double playhead;
    /**
     * Event ID.
     */
    public String eventId;

    /**
     * Event source.
     */
    public String source;
    /**
     * Previous timestamp.
     */
    public long prevTs;

    /**
     * The timestamp of when the event occurred.
     */
    public long timestamp;

    public EventData(EventData creator) {
        super("event");
        // A null source leaves defaults in the fields only, with prevTs at -1 rather than 0; the
        // params map stays empty.
        if (creator != null) {
            // Type has no setter, so the assignment expression sets the field and passes the same
            // value to the "type" param in one step.
            setParam("type", this.eventType = creator.eventType, null);
            setDuration(creator.duration);
            setPlayhead(creator.playhead);
            setEventId(creator.eventId);
            setSource(creator.source);
            setPrevTs(creator.prevTs);
            setTimestamp(creator.timestamp);
        } else {
            this.eventType = "";
            this.duration = 0;
            this.playhead = 0;
            this.eventId = "";
            this.source = "";
            this.prevTs = -1;
            this.timestamp = 0;
        }
    }

    /**
     * Each setter updates the field and then overwrites the matching param; a long or double
     * argument is boxed into the pair.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        this.setParam("duration", duration, null);
    }

    public void setPlayhead(double playhead) {
        this.playhead = playhead;
        this.setParam("playhead", playhead, null);
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
        this.setParam("id", eventId, null);
    }

    public void setSource(String source) {
        this.source = source;
        this.setParam("source", source, null);
    }

    public void setPrevTs(long ts) {
        this.prevTs = ts;
        this.setParam("prev_ts", ts, null);
    }

    public void setTimestamp(long ts) {
        this.timestamp = ts;
        this.setParam("ts", ts, null);
    }

    /**
     * The constants are lower case, so name() yields strings such as "bitrate_change" without
     * conversion.
     */
    public enum EventType2 {
        aa_start,
        aa_ad_start,
        start,
        resume,
        chapter_start,
        chapter_complete,
        chapter_skip,
        play,
        pause,
        stall,
        buffer,
        bitrate_change,
        error,
        complete,
        skip,
        end;
    }
}
