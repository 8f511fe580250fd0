package app.core2;

import android.content.Context;
import android.view.ViewGroup;

import ad.overlay.AdOverlayView;
import ad.overlay.OverlayListener;
import ad.overlay.RemoveViewTask;
import ad.vast.CompanionTracker;
import app.config.AdvertisingIdTask;
import app.config.ConfigManager;
import events.tracking.EventData;
import events.tracking.ListenerRegistry;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton. context and config must be set before any method here or in the manager
 * classes runs.
 */
public class AppCore implements OverlayListener {
    public static AppCore instance = new AppCore();
    public CompanionTracker cache = new CompanionTracker();
    public CoreListener config;
    public Context context;

    public static synchronized AppCore getInstance() {
        return instance;
    }

    /**
     * The same process-wide instance as getInstance().
     */
    public static AppCore sharedManager() {
        return getInstance();
    }

    /**
     * config read as the listener.
     */
    public CoreListener getListener() {
        return config;
    }

    public void setListener(CoreListener listener) {
        config = listener;
    }

    /**
     * Sets context and config, then requests the manifest. AdvertisingIdTask blocks on the Play
     * Services lookup, so it runs on its own thread. The listener then hears onManifestRequested,
     * and onManifestLoaded and onInitialized, or onManifestUnavailable (ConfigManager).
     */
    public void initialize(Context context, CoreListener listener) {
        this.context = context;
        this.config = listener;
        new Thread(new AdvertisingIdTask(ConfigManager.instance)).start();
    }

    /**
     * companionJson is {"apiFramework": ..., "companion": {"url": ...}} (CompanionTracker parses it).
     * The companion url is loaded into the overlay web view, which goes into the container; the web
     * view is built with the container's context, so this runs on the main thread.
     */
    public void showAd(String companionJson, WeakReference<? extends ViewGroup> container) {
        ListenerRegistry.getInstance().dispatch(new EventData("OnAdRequested", null));
        config.onAdRequested();
        cache.parseCompanion(companionJson);
        AdOverlayView overlay = AdOverlayView.instance;
        ViewGroup containerView = container.get();
        overlay.context = containerView.getContext();
        overlay.containerRef = new WeakReference<ViewGroup>(containerView);
        overlay.listener = this;
        overlay.loadAd(cache.companionData.companion.optString("url"));
    }

    /**
     * Tells the loaded creative whether the player is full screen, over the bridge and in the
     * {"cmd": ...} form of the creative's own commands (AdOverlayView). Without a web view no
     * creative is loaded.
     */
    public void notifyPlayerStateChange(boolean isFullScreen) {
        BridgeWebView webView = AdOverlayView.instance.webView;
        if (webView != null) {
            JSONObject message = new JSONObject();
            try {
                message.put("cmd", "onPlayerStateChange");
                message.put("isFullScreen", isFullScreen);
            } catch (JSONException e) {
            }
            webView.send(message.toString());
        }
    }

    /**
     * Notifies config before dispatching the event. destroy uses the reverse order.
     */
    public void onAdUnavailable() {
        AppCore.getInstance().config.onAdUnavailable();
        ListenerRegistry.getInstance().dispatch(new EventData("OnAdUnavailable", null));
    }

    public void destroy() {
        ListenerRegistry.getInstance().dispatch(new EventData("OnDestroy", null));
        AdOverlayView overlay = AdOverlayView.instance;
        if (overlay.webView != null) {
            // Removal is posted to the overlay's handler and happens only when a web view exists.
            overlay.handler.post(new RemoveViewTask(overlay));
        }
        AppCore.getInstance().config.onDestroy();
    }
}
