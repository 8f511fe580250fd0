package app.network2;

import com.newrelic.agent.android.instrumentation.Instrumented;

import lib.net.http.ElementName;

import org.json.JSONObject;

/**
 * Holds the callback that receives the configuration response.
 */
@Instrumented
public class ResponseListener implements ElementName.Listener<JSONObject> {
    public final ConfigCallback callback;

    public ResponseListener(ConfigCallback callback) {
        this.callback = callback;
    }
}
