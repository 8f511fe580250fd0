/*
 * Shows an ad creative in a full-size, transparent BridgeWebView added to a weakly held container,
 * through the shared instance. context and containerRef must be set before loadAd; with no context
 * it does nothing. loadAd destroys any earlier web view, builds a new one, starts a 15-second
 * timeout and registers one bridge handler. Commands from the page's JavaScript then drive overlay
 * state, AppCore config callbacks and companion tracking URLs. The timeout runs on the Timer
 * thread, so it posts view removal to handler through RemoveViewTask.
 */
package ad.overlay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.config.ConfigManager;
import app.core2.AppCore;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import events.tracking.EventData;
import events.tracking.ListenerRegistry;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
public class AdOverlayView  {

  public static final AdOverlayView instance = new AdOverlayView();

  /**
   * Held weakly so this singleton does not keep the host's view hierarchy reachable.
   */
  public WeakReference<ViewGroup> containerRef;
  public Context context;

  public BridgeWebView webView = null;

  public Timer timer = new Timer();

  /**
   * Reset for each load, set by the page's onOverlayOpen command and read by the timeout task.
   */
  public boolean overlayOpened = false;

  public void loadAd(String creativeUrl){

    if (context == null) {
      return;
    }

    // Only one web view exists at a time: the old one is detached and destroyed before its
    // replacement is built.
    if (webView != null) {
      if (containerRef != null && containerRef.get() != null) {
        containerRef.get().removeView(webView);
      }
      webView.destroy();
    }

    overlayOpened = false;

    webView = new BridgeWebView(context);
    webView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

    webView.clearCache(true);

    // Remote WebView debugging is enabled only for debuggable builds.
    if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      WebView.setWebContentsDebuggingEnabled(true);
    }

    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setLayerType(View.LAYER_TYPE_NONE, null);
    webView.setBackgroundColor(0x00000000);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.setDefaultHandler(new DefaultHandler());

    webView.setWebChromeClient(new ChromeClient());

    // 15초 후에 광고가 열리지 않을 경우 WebView를 제거한다.
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        // Runs on the Timer thread, so removal is posted to handler. The unavailable event and
        // config callback fire even when no web view remains.
        if (!overlayOpened) {

          if (webView != null) {
            handler.post(new RemoveViewTask(AdOverlayView.this));
          }

          ListenerRegistry.getInstance().dispatch(new EventData("OnAdUnavailable",null));
          AppCore.getInstance().config.onAdUnavailable();

        }
      }
    }, 15000);

    webView.registerHandler("onBLBridgeCmdReceived", new BridgeHandler() {
      @Override
      public void handler(String str, CallBackFunction responder) {
        // The bridge payload is a flat JSON object of strings whose cmd field selects the action,
        // e.g. {"cmd":"onAdLoaded"}.
        Map<String, String> cmd = GsonInstrumentation.fromJson(new Gson(),str,new StringMapToken().getType() );

        String cmdString = cmd.get("cmd");

        if (cmdString.equals("onOverlayOpen")) {
          overlayOpened = true;
          AppCore core = (AppCore) listener;
          AppCore.getInstance().config.onOverlayOpen();
          try {
            // Impression URLs come from the companion parsed into AppCore's cache; any missing
            // field silently skips tracking.
            JSONArray impressions = core.cache.companionData.companion.getJSONObject("trackingEvents").getJSONArray("impression");
            core.cache.fireTrackingEvents(impressions);
          } catch (Exception e) {
          }
        } else if (cmdString.equals("onOverlayClose")) {
          AppCore.getInstance().config.onOverlayClose();
        } else if (cmdString.equals("onMicrositeOpen")) {
          AppCore core = (AppCore) listener;
          AppCore.getInstance().config.onMicrositeOpened();
          try {
            JSONArray invitations = core.cache.companionData.companion.getJSONObject("trackingEvents").getJSONArray("acceptInvitation");
            core.cache.fireTrackingEvents(invitations);
          } catch (Exception e) {
          }
        } else if (cmdString.equals("onMicrositeClose")) {

          if (webView != null) {
            containerRef.get().removeView(webView);
            webView = null;
          }

          AppCore.getInstance().config.onMicrositeClosed();

        } else if (cmdString.equals("onAdLoaded")) {
          AppCore.getInstance().config.onAdLoaded();
        } else if (cmdString.equals("onAdUnavailable")) {
          ((AppCore) listener).onAdUnavailable();
        } else if (cmdString.equals("onDeviceInfo")) {
          try {
            // The device fields ConfigManager sent with the manifest request.
            responder.onCallBack(JSONObjectInstrumentation.toString(new JSONObject(ConfigManager.instance.requestParams)));
          } catch (Exception e) {
          }
        }
      }
    });

    webView.loadUrl(creativeUrl);

    // The view is added after loadUrl, and only if it is not already a child of the container.
    if (containerRef != null) {
      if (containerRef.get().indexOfChild(webView) < 0) {
        containerRef.get().addView(webView);
        webView.requestFocus();
      }
    }

  }

  public static class ChromeClient extends WebChromeClient {
  }

  public OverlayListener listener = null;
  /**
   * Built when the class initialises, so it posts to the looper of that thread.
   */
  public Handler handler = new Handler();

}
