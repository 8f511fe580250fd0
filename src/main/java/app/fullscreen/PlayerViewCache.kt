/*
 * Holds one process-wide DiscoveryMediaPlayerAttributes: the first obtainView call creates it, and
 * later calls return it and ignore their context and attrs.
 */
package app.fullscreen

import android.content.Context
import android.util.AttributeSet

object PlayerViewCache {
  var cachedView: DiscoveryMediaPlayerAttributes? = null

  @Synchronized fun obtainView(context: Context, attrs: AttributeSet?): DiscoveryMediaPlayerAttributes {
    if (cachedView == null) {
      cachedView = DiscoveryMediaPlayerAttributes(context, attrs)
    }
    return cachedView!!
  }
}
