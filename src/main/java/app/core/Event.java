package app.core;

/**
 * A named event with its payload, triggered on an event channel or queued for the rules engine.
 */
public class Event {

    public final String type;
    public final Object data;

    public Event(String type, Object data) {
        this.type = type;
        this.data = data;
    }
}
