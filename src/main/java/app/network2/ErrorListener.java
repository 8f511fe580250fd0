package app.network2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener attached to every request from enqueueRequest.
 */
public class ErrorListener implements Response.ErrorListener {

    /**
     * Holds no callback, so a failed request reaches no ConfigCallback.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
