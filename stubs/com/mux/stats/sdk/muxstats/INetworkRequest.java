// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.muxstats;

import org.json.JSONObject;

import java.net.URL;
import java.util.Hashtable;

/**
 * Sends beacons; the app supplies it.
 */
public interface INetworkRequest {

    /** Told whether a beacon was sent. */
    interface IMuxNetworkRequestsCompletion {
        void onComplete(boolean result);
    }

    void post(URL url, JSONObject body, Hashtable<String, String> headers);

    void postWithCompletion(String propertyKey, String body, Hashtable<String, String> headers,
                            IMuxNetworkRequestsCompletion completion);
}
