package net.valnelor.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;

/**
 * Base for requests that send a JSON string body encoded as UTF-8. Subclasses turn the response
 * into T.
 */
public abstract class JsonRequest<T> extends Request<T> {
    /**
     * Charset for request.
     */
    private static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Content type for request.
     */
    public static final String CONTENT_TYPE = String.format("application/json; charset=%s",
            PROTOCOL_CHARSET);

    public Response.Listener<T> listener;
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
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = requestBody;
    }

    /**
     * Hands the parsed response to the listener, read under the lock.
     */
    @Override
    protected void deliverResponse(T response) {
        Response.Listener<T> listener;
        synchronized (lock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body yields a null array, meaning the request carries no body.
            return body == null ? null : body.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            // UTF-8 is always available on Java, so this branch is not expected. If reached, it
            // logs and sends no body instead of throwing.
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    body, PROTOCOL_CHARSET);
            return null;
        }
    }
}
