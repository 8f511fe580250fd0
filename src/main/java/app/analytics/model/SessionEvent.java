/*
 * Carries a session id under the group name "event", the same name EventData uses.
 */
package app.analytics.model;

public class SessionEvent extends BaseParams{

    /**
     * Session ID.
     */
    public String sessionId;

    /**
     * The params map stays empty until setSessionId is called.
     */
    public SessionEvent() {
        super("event");
        this.sessionId = "";
    }

    /**
     * Session ID.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        this.setParam("sid", sessionId, null);
    }

    public SessionEvent(SessionEvent creator) {
        super("event");
        if (creator != null) {
            // Copying through the setter records the "sid" param along with the field.
            setSessionId(creator.sessionId);
        } else {
            this.sessionId = "";
        }
    }

}
