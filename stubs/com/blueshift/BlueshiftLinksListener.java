// Stand-in for the Blueshift Android SDK (com.blueshift:android-sdk-v2), which no package registry serves.
package com.blueshift;

import android.net.Uri;

/**
 * Told by {@link BlueshiftLinksActivity} how the processing of an opened link went.
 */
public interface BlueshiftLinksListener {

    void onLinkProcessingStart();

    void onLinkProcessingComplete(Uri uri);

    void onLinkProcessingError(Exception e, Uri uri);
}
