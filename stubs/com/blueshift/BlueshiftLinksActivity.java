// Stand-in for the Blueshift Android SDK (com.blueshift:android-sdk-v2), which no package registry serves.
package com.blueshift;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Opened for a Blueshift tracking link. The link's destination is its "redir" query parameter;
 * a link without one is its own destination. The subclass's listener is told the outcome.
 */
public class BlueshiftLinksActivity extends Activity {

    private static final String REDIRECT_PARAM = "redir";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BlueshiftLinksListener listener = getBlueshiftLinksListener();
        Uri link = getIntent() != null ? getIntent().getData() : null;
        if (listener != null) {
            listener.onLinkProcessingStart();
        }
        try {
            if (link == null) {
                throw new IllegalArgumentException("No link to process");
            }
            Uri destination = resolve(link);
            BlueshiftLogger.log(Log.DEBUG, "Link " + link + " leads to " + destination);
            if (listener != null) {
                listener.onLinkProcessingComplete(destination);
            } else {
                finish();
            }
        } catch (Exception e) {
            BlueshiftLogger.log(Log.ERROR, "Link processing failed: " + e.getMessage());
            if (listener != null) {
                listener.onLinkProcessingError(e, link);
            }
            finish();
        }
    }

    private static Uri resolve(Uri link) {
        String redirect = link.isHierarchical() ? link.getQueryParameter(REDIRECT_PARAM) : null;
        return redirect != null && !redirect.isEmpty() ? Uri.parse(redirect) : link;
    }

    /**
     * Subclasses return the listener to tell; none by default.
     */
    protected BlueshiftLinksListener getBlueshiftLinksListener() {
        return null;
    }
}
