/*
 * Assembles what one tracking call needs: report suite, user, aam, player and session settings
 * passed in directly, plus identity, event, content and stream data taken from a PlaybackEvent.
 * Each parameter group is rebuilt through its copy constructor, so the config holds its own group
 * objects and params maps. The event's payload and callbacks are shared by reference.
 */
package app.analytics.tracker;

import app.analytics.model.AamData;
import app.analytics.model.ContentMetadata;
import app.analytics.model.EventData;
import app.analytics.model.PlayerInfo;
import app.analytics.model.ReportSuiteConfig;
import app.analytics.model.SessionEvent;
import app.analytics.model.StreamData;
import app.analytics.model.StreamTypeData;
import app.analytics.model.UserData;
import app.analytics.model.UserIdentity;
import app.heartbeat.core.Action;

public class TrackerConfig {
    public ReportSuiteConfig reportSuite;
    public UserData userData;
    public AamData aamData;
    public Object payload;
    public UserIdentity userIdentity;
    public PlayerInfo playerInfo;
    public SessionEvent sessionEvent;
    public EventData eventData;
    public ContentMetadata contentMetadata;
    public StreamTypeData streamType;
    public StreamData streamData;
    public Action callbacks;
    public Boolean enabled;

    /**
     * The five settings arguments may be null and then yield default groups with empty params;
     * event must be non-null because its fields are read directly.
     */
    public TrackerConfig(ReportSuiteConfig reportSuite, UserData userData, AamData aamData, PlayerInfo playerInfo, SessionEvent sessionEvent,PlaybackEvent event) {
        this.reportSuite = new ReportSuiteConfig(reportSuite);
        this.userData = new UserData(userData);
        this.aamData = new AamData(aamData);
        this.userIdentity = new UserIdentity(event.userIdentity);
        this.playerInfo = new PlayerInfo(playerInfo);
        this.sessionEvent = new SessionEvent(sessionEvent);
        // Copying event.event runs its values through the setters, so the new EventData holds
        // every param entry, including prev_ts and ts.
        this.eventData = new EventData(event.event);
        this.contentMetadata = new ContentMetadata(event.contentMetadata);
        this.streamType = new StreamTypeData(event.streamType);
        this.streamData = new StreamData(event.streamData);
        this.payload = event.data;
        this.callbacks = event.callbacks;
        // The primitive active flag is boxed into the Boolean enabled.
        this.enabled = event.active;
    }
}
