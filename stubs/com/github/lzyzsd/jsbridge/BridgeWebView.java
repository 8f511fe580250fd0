// Stand-in for JsBridge (com.github.lzyzsd:jsbridge), which no package registry here serves.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose pages get a {@code window.WebViewJavascriptBridge} with
 * {@code callHandler(name, data, callback)} and {@code send(data, callback)}. Each message reaches
 * the handler registered under its name (or the default handler when it has none) on the main
 * thread, and the handler's answer goes to the page's callback. The bridge is put in when a page
 * finishes loading, and the page is told by a {@code WebViewJavascriptBridgeReady} event. The page
 * takes the app's {@link #send(String)} messages through the handler it sets with {@code init}.
 */
public class BridgeWebView extends WebView {

    private static final String PORT = "__nativeBridgePort";
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},nextId=1,messageHandler=null;"
            + "function post(name,data,cb){var id=null;"
            + "if(typeof cb==='function'){id='cb_'+(nextId++);callbacks[id]=cb;}"
            + "if(data!==undefined&&data!==null&&typeof data!=='string'){data=JSON.stringify(data);}"
            + "window." + PORT + ".post(JSON.stringify({handlerName:name,data:data,callbackId:id}));}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){post(name,data,cb);},"
            + "send:function(data,cb){post(null,data,cb);},"
            + "init:function(h){messageHandler=h;},"
            + "_handleMessageFromNative:function(data){if(messageHandler){messageHandler(data,function(){});}},"
            + "_respond:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Port(), PORT);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * Hands data to the message handler the page set with WebViewJavascriptBridge.init; a page
     * without one, or without the bridge yet, does not get it.
     */
    public void send(String data) {
        final String script = "window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(data == null ? "" : data) + ");";
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private void deliver(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlerName != null ? handlers.get(handlerName) : defaultHandler;
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (callbackId == null) {
                    return;
                }
                final String script = "WebViewJavascriptBridge._respond(" + JSONObject.quote(callbackId)
                        + "," + JSONObject.quote(answer == null ? "" : answer) + ");";
                post(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJavascript(script, null);
                    }
                });
            }
        });
    }

    /** Receives the page's messages, on a WebView thread. */
    private final class Port {
        @JavascriptInterface
        public void post(String message) {
            final String handlerName;
            final String data;
            final String callbackId;
            try {
                JSONObject json = new JSONObject(message);
                handlerName = json.isNull("handlerName") ? null : json.getString("handlerName");
                data = json.isNull("data") ? null : json.getString("data");
                callbackId = json.isNull("callbackId") ? null : json.getString("callbackId");
            } catch (JSONException e) {
                return;
            }
            BridgeWebView.this.post(new Runnable() {
                @Override
                public void run() {
                    deliver(handlerName, data, callbackId);
                }
            });
        }
    }
}
