package app.core2;

import android.content.Context;

import ad.overlay.AdOverlayView;
import ad.overlay.OverlayListener;
import ad.overlay.RemoveViewTask;
import ad.vast.CompanionTracker;
import events.tracking.EventData;
import events.tracking.ListenerRegistry;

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
