package app.heartbeat.rules;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a standard list of values used by the rules engine.
 * <p>
 * The values that can be associated with an instance of {@link EventData}
 * are available in the {@link EventData#standardKeys} data structure. There
 * may be additional key, value pairs.
 */
public class EventData {

    /** The following keys can be present in the map of values. */
    public static String[] standardKeys = {"name","videoId","adId","length","playhead","streamType","position","startTime","bitrate","fps","droppedFrames","droppedFrames","startupTime","timedMetadata"};

    /** The values associated with this player */
    public Map<String, Object> values = new HashMap<String, Object>();

    /**
     * Return the value associated with the passed key.
     * @param key The key to match the value.
     * @return The value associated with the key, or null.
     */
    public Object getValue(String key) {
        return (key != null ? values.get(key) : null);
    }

    /**
     * Sets the value associated with the passed key. Only sets a non-null
     * value.
     * @param key The key to match the value.
     * @param value The value associated with the provided key.
     */
    public void setValue(String key, Object value) {
        // A null value is ignored, so a key that is already set cannot be cleared through this
        // method.
        if (value != null) {
            values.put(key, value);
        }
    }

    /**
     * Check case where we're given an instance of {@link EventData}.
     * @param event The event details set by the event generator.
     * @return true if the given event's data matches our values.
     */
    public boolean matches(EventData event) {
        // Only the standardKeys are compared; any other entries in values never affect the result.
        if (event == null) return false;

        for (String key : standardKeys) {
            if (this.getValue(key) == null ? event.getValue(key) != null : !this.getValue(key).equals(event.getValue(key))) {
                return false;
            }
        }

        return true;
    }

}
