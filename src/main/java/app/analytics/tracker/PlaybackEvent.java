/*
 * Captures one playback event. It builds new event data from the given type and playhead, with
 * zero duration and the current time. It takes copies of the content metadata, stream type, stream
 * data and user identity from the player config through their copy constructors, and keeps the
 * caller's data and callback as given.
 */
package app.analytics.tracker;

import app.analytics.model.ContentMetadata;
import app.analytics.model.EventData;
import app.analytics.model.StreamData;
import app.analytics.model.StreamTypeData;
import app.analytics.model.UserIdentity;
import app.heartbeat.core.Action;
import app.player.PlayerConfig;

import java.util.Date;

public final class PlaybackEvent {

    public UserIdentity userIdentity;
    public EventData event;
    public ContentMetadata contentMetadata;
    public StreamTypeData streamType;
    public StreamData streamData;
    public Object data;
    public Action callbacks;
    public boolean active;


    public PlaybackEvent(PlayerConfig currentContent, String type,double playhead,Object data ,Action cb) {
        // Built from a null source, so the id and source are empty and prevTs is -1; type and
        // playhead are then written to both field and param.
        this.event = new EventData(null);
        this.event.eventType = type;
        this.event.setParam("type", type, null);
        this.event.setDuration(0l);

        // Timestamp is wall-clock milliseconds since the epoch, taken when the event is
        // constructed.
        long epoch = new Date().getTime();
        this.event.setTimestamp(epoch);
        this.event.playhead = playhead;
        this.event.setParam("playhead", playhead, null);

        // currentContent must not be null; a null streamType, streamData or userIdentity in it is
        // copied as a default group with no params.
        this.contentMetadata = new ContentMetadata(currentContent.contentMetadata);
        this.streamType = new StreamTypeData(currentContent.streamType);
        this.streamData = new StreamData(currentContent.streamData);
        this.userIdentity = new UserIdentity(currentContent.userIdentity);
        this.data = data;
        this.callbacks = cb;
        // A new event starts active; TrackerConfig copies this flag into enabled.
        this.active = true;
    }
}
