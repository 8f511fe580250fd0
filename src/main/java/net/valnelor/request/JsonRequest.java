package net.valnelor.request;

import android.util.Log;

import lib.net.http.ElementName;
import lib.net.http.Logs;
import lib.net.http.ScrubListener;

import java.io.UnsupportedEncodingException;

/**
 * Base for requests that send a JSON string body encoded as UTF-8. Subclasses turn the response
 * into T.
 */
public abstract class JsonRequest<T> extends ScrubListener<T> {
    /**
     * Charset for request.
     */
    private static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Content type for request.
     */
    public static final String CONTENT_TYPE = String.format("application/json; charset=%s",
            PROTOCOL_CHARSET);

    public ElementName.Listener<T> listener;
    public final String body;
    public final Object lock = new Object();

    /**
     * Creates a new request with the given method.
     *
     * @param method        the request method to use
     * @param url           URL to fetch the JSON at
     * @param requestBody   the request body to post, or null for none
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener
     */
    public JsonRequest(int method, String url, String requestBody,
                       ElementName.Listener<T> listener, ElementName.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = requestBody;
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body yields a null array, meaning the request carries no body.
            return body == null ? null : body.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            // UTF-8 is always available on Java, so this branch is not expected. If reached, it
            // logs and sends no body instead of throwing.
            Log.wtf("Volley", Logs.format(
                    "Unsupported Encoding while trying to get the bytes of %s using %s",
                    body, PROTOCOL_CHARSET));
            return null;
        }
    }
}
