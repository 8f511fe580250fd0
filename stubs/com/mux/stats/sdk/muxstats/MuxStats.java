// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.muxstats;

import com.mux.stats.sdk.core.events.IEvent;
import com.mux.stats.sdk.core.events.IEventListener;
import com.mux.stats.sdk.core.events.InternalErrorEvent;
import com.mux.stats.sdk.core.events.data.DataEvent;
import com.mux.stats.sdk.core.events.playback.RequestCompleted;
import com.mux.stats.sdk.core.model.BaseQueryData;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.core.model.CustomerViewData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Collects one player's view: each event dispatched becomes a beacon of its type, the player's
 * state read then and the customer metadata, posted through the network request for the property
 * key. A DataEvent only replaces the metadata it carries. Nothing is sent after release().
 */
public class MuxStats implements IEventListener {

    private final IPlayerListener player;
    private final INetworkRequest network;
    private final String propertyKey;
    private CustomerPlayerData customerPlayerData;
    private CustomerVideoData customerVideoData;
    private CustomerViewData customerViewData;
    private boolean released;

    public MuxStats(IPlayerListener player, INetworkRequest network, String propertyKey) {
        this.player = player;
        this.network = network;
        this.propertyKey = propertyKey;
    }

    public synchronized CustomerPlayerData getCustomerPlayerData() { return customerPlayerData; }
    public synchronized void setCustomerPlayerData(CustomerPlayerData data) { this.customerPlayerData = data; }

    public synchronized CustomerVideoData getCustomerVideoData() { return customerVideoData; }
    public synchronized void setCustomerVideoData(CustomerVideoData data) { this.customerVideoData = data; }

    public synchronized CustomerViewData getCustomerViewData() { return customerViewData; }
    public synchronized void setCustomerViewData(CustomerViewData data) { this.customerViewData = data; }

    @Override
    public void handle(IEvent event) {
        dispatch(event);
    }

    public void dispatch(IEvent event) {
        String beacon;
        synchronized (this) {
            if (released || event == null) {
                return;
            }
            if (event instanceof DataEvent) {
                DataEvent data = (DataEvent) event;
                if (data.getCustomerPlayerData() != null) customerPlayerData = data.getCustomerPlayerData();
                if (data.getCustomerVideoData() != null) customerVideoData = data.getCustomerVideoData();
                if (data.getCustomerViewData() != null) customerViewData = data.getCustomerViewData();
                return;
            }
            try {
                beacon = beacon(event).toString();
            } catch (JSONException e) {
                return;
            }
        }
        // This stub posts each event at once as a beacon of its own, with no headers and no
        // completion callback; the Mux Data SDK instead queues events and sends them in batches.
        network.postWithCompletion(propertyKey, beacon, null, null);
    }

    public synchronized void release() {
        released = true;
    }

    private JSONObject beacon(IEvent event) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("e", event.getType());
        json.put("pphti", player.getCurrentPosition());
        json.put("pispa", player.isPaused());
        json.put("pwd", player.getPlayerViewWidth());
        json.put("pht", player.getPlayerViewHeight());
        json.putOpt("vsomity", player.getMimeType());
        json.putOpt("vsowd", player.getSourceWidth());
        json.putOpt("vsoht", player.getSourceHeight());
        json.putOpt("vsobr", player.getSourceAdvertisedBitrate());
        json.putOpt("vsofr", player.getSourceAdvertisedFramerate());
        json.putOpt("vsodu", player.getSourceDuration());
        merge(json, customerPlayerData);
        merge(json, customerVideoData);
        merge(json, customerViewData);
        if (event instanceof RequestCompleted) {
            merge(json, ((RequestCompleted) event).getBandwidthMetricData());
        }
        if (event instanceof InternalErrorEvent) {
            json.put("percd", ((InternalErrorEvent) event).getErrorCode());
            json.putOpt("perme", ((InternalErrorEvent) event).getErrorMessage());
        }
        return json;
    }

    private static void merge(JSONObject json, BaseQueryData data) throws JSONException {
        if (data == null) {
            return;
        }
        JSONObject fields = data.toJSON();
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            json.put(key, fields.get(key));
        }
    }
}
