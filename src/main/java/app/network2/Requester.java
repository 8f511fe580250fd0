package app.network2;

import android.content.Context;
import android.text.TextUtils;

import app.core2.AppCore;

import f.d.c.j;
import f.d.c.o_2;
import f.d.c.p_2;
import f.d.c.q_2;
import net.valnelor.request.d;
import net.valnelor.request.f_2;
import net.valnelor.request.g;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class Requester {
    public static Requester instance = new Requester();
    public p_2 queue;

    public static synchronized Requester getInstance() {
        return instance;
    }

    /**
     * params becomes the JSON body, and callback gets the response through ResponseListener.
     */
    public void enqueueRequest(String url, HashMap<String, Object> params, ConfigCallback callback, int requestMethod) {
        JSONObject jsonRequest = new JSONObject(params);
        q_2.b<JSONObject> responseListener = new ResponseListener(callback);
        q_2.a errorListener = new ErrorListener();
        o_2 jsonObjectRequest = new g(requestMethod,
                url, jsonRequest,
                responseListener, errorListener);

        addToRequestQueue(jsonObjectRequest, "json_obj_req");
    }

    private void addToRequestQueue(o_2 request, String tag) {
        TextUtils.isEmpty(tag);

        // The queue is built once, on the first request, under the app cache directory. This needs
        // AppCore.context to be set.
        if (getInstance().queue == null) {
            Context context = AppCore.getInstance().context;
            f.d.c.w.b network = new f.d.c.w.b(new f_2());
            File file = new File(context.getCacheDir(), "volley");
            p_2 queue = new p_2(new d(file), network);
            // Stop any running dispatchers, then start fresh ones.
            f.d.c.d cacheDispatcher = queue.i;
            if (cacheDispatcher != null) {
                cacheDispatcher.k = true;
                cacheDispatcher.interrupt();
            }
            for (j dispatcher : queue.h) {
                if (dispatcher != null) {
                    dispatcher.k = true;
                    dispatcher.interrupt();
                }
            }
            (queue.i = new f.d.c.d(queue.c, queue.d, queue.e, queue.g)).start();
            for (int i = 0; i < queue.h.length; i++) {
                j dispatcher = new j(queue.d, queue.f, queue.e, queue.g);
                queue.h[i] = dispatcher;
                dispatcher.start();
            }
            getInstance().queue = queue;
        }

        p_2 queue = getInstance().queue;
        if (queue == null) {
            throw null;
        }
        request.n = queue;
        // Registration is guarded by the queue's own lock.
        synchronized (queue.b) {
            queue.b.add(request);
        }
        // The atomic counter gives each request a strictly increasing number.
        request.m = queue.a.incrementAndGet();
        request.a("add-to-queue");
        if (!request.o_4) {
            queue.d.add(request);
        } else {
            queue.c.add(request);
        }
    }
}
