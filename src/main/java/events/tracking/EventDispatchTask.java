/*
 * Sends analytics requests for one event, which the caller must set in the event field before
 * calling run. It first stamps the shared ParamStore with the client time. Only when a manifest is
 * present does it go on. If analytics configs exist, it walks each one and enqueues a request
 * built from a template for the event point matching the event. With no config array, it enqueues
 * one request built from every ParamStore value plus the event's own params. All requests go
 * through the Requester singleton with EventRegistry.INSTANCE as callback.
 */
package events.tracking;

import android.text.TextUtils;
import android.util.Log;

import ad.json.JsonTemplateResolver;

import app.config.ConfigManager;
import app.network2.Requester;
import app.params.ParamStore;
import app.util2.TextHelpers;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventDispatchTask implements Runnable {
    public EventData event;

    @Override
    public void run() {
        EventRegistry registry = EventRegistry.INSTANCE;
        EventData event = this.event;
        ParamStore params = ParamStore.instance;
        // Milliseconds since the epoch as text, stored before the manifest check so ParamStore
        // holds it even when nothing is sent.
        String clientTime = String.valueOf(new Date().getTime());
        params.values.put("%CLIENT_TIME%", clientTime);
        // Analytics runs once the manifest text has arrived; its "analytics" array holds the
        // configs.
        if (!TextUtils.isEmpty(ConfigManager.instance.manifest)) {
            // One fresh UUID per run, shared by every request this run enqueues.
            String id = UUID.randomUUID().toString();
            ParamStore.instance.values.put("%ID%", id);
            JSONArray configs = ConfigManager.instance.analytics;
            if (configs != null) {
                for (int i = 0; i < configs.length(); i++) {
                    try {
                        JSONObject config = configs.getJSONObject(i);
                        String analyticType = config.getString("analytic_type");
                        String callUri = config.getString("call_uri");
                        JSONObject baseArgs = config.getJSONObject("call_request_base_args");
                        JSONArray eventPoints = config.getJSONArray("eventPoints");
                        String eventName = event.eventName;
                        // Look up the event point configured for this event
                        int j = 0;
                        // Linear search that keeps the first event point whose "eventPoint" string
                        // equals the event name; an entry that fails to parse is logged and
                        // skipped, and running off the end leaves eventPoint null.
                        JSONObject eventPoint;
                        while (true) {
                            if (j >= eventPoints.length()) {
                                eventPoint = null;
                                break;
                            }
                            try {
                                eventPoint = eventPoints.getJSONObject(j);
                                if (eventPoint.getString("eventPoint").equals(eventName)) {
                                    break;
                                }
                            } catch (Exception e) {
                                Log.e("BLSDK", "Error = " + e.getLocalizedMessage());
                            }
                            j++;
                        }
                        // A config is used only when an event point matched, that point does not
                        // ask to omit the base args, and analytic_type is the single framework
                        // type handled here; a missing omit_request_base_args key throws and skips
                        // the config through the outer catch.
                        if (eventPoint != null && !eventPoint.getBoolean("omit_request_base_args") && analyticType.equals("branelio-framework")) {
                            // The "data" object of the base args is resolved against the matched
                            // event point and the event name, and the top-level keys of the result
                            // become the request params.
                            JSONObject args = JsonTemplateResolver.instance.resolve(baseArgs.getJSONObject("data"), eventPoint, event.eventName);
                            HashMap<String, Object> requestParams = new HashMap<>();
                            for (int k = 0; k < args.names().length(); k++) {
                                requestParams.put(args.names().getString(k), args.get(args.names().getString(k)));
                            }
                            // removeAll with a singleton null drops every null-valued entry, not
                            // just the first.
                            requestParams.values().removeAll(Collections.singleton(null));
                            Requester.getInstance().enqueueRequest(callUri, requestParams, registry, 1);
                        }
                    } catch (Exception e) {
                        // A failure within one config is logged and the loop continues with the
                        // next config.
                        Log.e("BLSDK", TextHelpers.newBuilder("Error =").append(e.getLocalizedMessage()).toString());
                    }
                }
            } else {
                // Without an analytics array, one request carries all stored macro values plus the
                // event params.
                HashMap<String, Object> values = ParamStore.instance.values;
                HashMap<String, Object> requestParams = new HashMap<>();
                // Macro keys such as %CLIENT_TIME% are sent without the % markers and in lower case
                for (Map.Entry<String, Object> entry : values.entrySet()) {
                    requestParams.put(entry.getKey().replaceAll("%", "").toLowerCase(Locale.ROOT), entry.getValue());
                }
                // Event params are copied after the macros, so an "id" key from the event replaces
                // the value taken from "%ID%".
                HashMap<String, Object> eventParams = event.params;
                if (eventParams != null) {
                    for (Map.Entry<String, Object> entry : eventParams.entrySet()) {
                        requestParams.put(entry.getKey(), entry.getValue());
                    }
                }
                requestParams.values().removeAll(Collections.singleton(null));
                // The request goes to the address held in registry.name.
                Requester.getInstance().enqueueRequest(registry.name, requestParams, registry, 1);
            }
        }
    }
}
