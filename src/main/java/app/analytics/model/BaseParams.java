/*
 * Base for named parameter groups: a subclass passes its group name, then records entries in a map
 * from key to a pair of value and optional format hint.
 */
package app.analytics.model;

import java.util.HashMap;

public class BaseParams {


    public final String name;
    public final HashMap<String, Pair2> params;


    public BaseParams(String name) {
        this.name = name;
        this.params = new HashMap<>();
    }

    /**
     * Stores a parameter value together with an optional format hint.
     */
    public void setParam(String name, Object value, Object format) {
        // Puts are synchronized on the map because HashMap is not thread-safe; setting a key that
        // already exists replaces the earlier pair.
        synchronized (this.params) {
            this.params.put(name, new Pair2(value, format));
        }
    }

    public static class Pair2  {


        public final Object first;
        public final Object second;

        public Pair2(Object first, Object second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * SHORT is the only hint defined; ReportSuiteConfig passes it for the ssl flag.
     */
    public enum ParamFormat {
        SHORT,
    }
}
