/*
 * Pairs an event name with a parameter map, which the constructor replaces and may set to null.
 */
package events.tracking;

import java.util.HashMap;

public class EventData {
    public String eventName;
    public HashMap<String, Object> params = new HashMap();

    public EventData(String name, HashMap<String, Object> params) {
        this.eventName = name;
        this.params = params;
    }
}
