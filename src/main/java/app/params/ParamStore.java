/*
 * Shared map from placeholder keys such as %APP_ID% to their values.
 */
package app.params;

import java.util.HashMap;

public class ParamStore {
    public static ParamStore instance = new ParamStore();
    public HashMap<String, Object> values = new HashMap<>();
}
