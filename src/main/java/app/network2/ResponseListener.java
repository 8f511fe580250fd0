package app.network2;

import com.newrelic.agent.android.instrumentation.Instrumented;

import f.d.c.q_2;

import org.json.JSONObject;

/**
 * Holds the callback that receives the configuration response.
 */
@Instrumented
public class ResponseListener implements q_2.b<JSONObject> {
    public final ConfigCallback callback;

    public ResponseListener(ConfigCallback callback) {
        this.callback = callback;
    }
}
