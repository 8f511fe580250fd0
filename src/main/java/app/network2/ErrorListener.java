package app.network2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener attached to every request from enqueueRequest.
 */
public class ErrorListener implements Response.ErrorListener {
    public final ConfigCallback callback;

    public ErrorListener(ConfigCallback callback) {
        this.callback = callback;
    }

    /**
     * Hands the callback a null response, which ConfigManager takes as no manifest.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onConfigLoaded(null);
    }
}
