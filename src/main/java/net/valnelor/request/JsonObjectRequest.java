package net.valnelor.request;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import lib.net.http.ElementName;
import lib.net.http.RawResponse;
import lib.net.http.ResponseError;

import java.io.UnsupportedEncodingException;

import core.util.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class JsonObjectRequest extends JsonRequest<JSONObject> {

    /**
     * A request for retrieving a {@link org.json.JSONObject} response body at a given URL.
     *
     * @param method        the HTTP method to use
     * @param url           URL to fetch the JSON at
     * @param requestBody   A {@link org.json.JSONObject} to post with the request.
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener
     */
    public JsonObjectRequest(int method, String url, JSONObject requestBody,
                             ElementName.Listener<JSONObject> listener, ElementName.ErrorListener errorListener) {
        // The body is serialized to a string once here, so later changes to requestBody are not
        // sent.
        super(method, url, JSONObjectInstrumentation.toString(requestBody), listener,
                errorListener);
    }

    @Override
    public ElementName<JSONObject> parseNetworkResponse(RawResponse response) {
        try {
            // The charset comes from the response headers, with utf-8 passed as the default.
            String jsonString = new String(response.data,
                    NetUtils.parseCharset(response.headers, "utf-8"));
            return new ElementName<>(new JSONObject(jsonString),
                    NetUtils.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return new ElementName<>(new ResponseError(e));
        } catch (JSONException je) {
            return new ElementName<>(new ResponseError(je));
        }
    }
}
