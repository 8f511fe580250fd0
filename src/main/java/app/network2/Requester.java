/*
 * Sends JSON requests through one Volley queue that is created on first use. enqueueRequest turns
 * the parameter map into the JSON body and wires both outcomes to the same ConfigCallback:
 * ResponseListener passes the reply as a string, and ErrorListener passes null. The queue is built
 * from AppCore's context, so that context must be set before any request.
 */
package app.network2;

import android.content.Context;
import android.text.TextUtils;

import app.core2.AppCore;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import net.valnelor.request.JsonObjectRequest;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class Requester {
    public static Requester instance = new Requester();
    public RequestQueue queue;

    public static synchronized Requester getInstance() {
        return instance;
    }

    public void enqueueRequest(String url, HashMap<String, Object> params, ConfigCallback callback, int requestMethod) {
        // Each map entry becomes a field of the JSON body.
        JSONObject jsonRequest = new JSONObject(params);
        Response.Listener<JSONObject> responseListener = new ResponseListener(callback);
        Response.ErrorListener errorListener = new ErrorListener(callback);
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(requestMethod,
                url, jsonRequest,
                responseListener, errorListener);

        addToRequestQueue(jsonObjectRequest, "json_obj_req");
    }

    private void addToRequestQueue(Request<?> request, String tag) {
        TextUtils.isEmpty(tag);

        // Runs on the first request only: builds the queue with a disk cache in the "volley"
        // folder of the app's cache directory and HttpURLConnection-based networking.
        if (getInstance().queue == null) {
            Context context = AppCore.getInstance().context;
            BasicNetwork network = new BasicNetwork(new HurlStack());
            File file = new File(context.getCacheDir(), "volley");
            RequestQueue queue = new RequestQueue(new DiskBasedCache(file), network);
            // Stop any running dispatchers, then start fresh ones.
            queue.start();
            getInstance().queue = queue;
        }

        RequestQueue queue = getInstance().queue;
        if (queue == null) {
            throw null;
        }
        // Registration is guarded by the queue's own lock, and the atomic counter gives each
        // request a strictly increasing number.
        queue.add(request);
    }
}
