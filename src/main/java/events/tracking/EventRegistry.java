/*
 * Singleton created at class load that holds nine lifecycle and ad event names, one dispatch task,
 * and the name used as the fallback request address; its config callback does nothing.
 */
package events.tracking;

import app.network2.ConfigCallback;

public class EventRegistry implements ConfigCallback {
    public String[] eventNames = new String[]{"OnInit", "OnForeground", "OnBackground", "OnDestroy", "OnAdRequested", "OnManifestLoaded", "OnManifestRequested", "OnManifestUnavailable", "OnAdUnavailable"};
    public static EventRegistry INSTANCE = new EventRegistry();
    public EventDispatchTask dispatcher = new EventDispatchTask();
    public String name;

    @Override
    public void onConfigLoaded(String name) {

    }
}
