/*
 * Turns Volley's parsed JSON reply back into text with the instrumented toString and passes it to
 * the callback, which parses it again as a JSON object.
 */
package app.network2;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import com.android.volley.Response;

import org.json.JSONObject;

@Instrumented
public class ResponseListener implements Response.Listener<JSONObject> {
    public final ConfigCallback callback;

    public ResponseListener(ConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        callback.onConfigLoaded(JSONObjectInstrumentation.toString(response));
    }
}
