/*
 * Holds the system captioning service, possibly null, and a captions-enabled flag left null until
 * set.
 */
package app.mapping

import android.content.Context
import android.view.accessibility.CaptioningManager

class CaptionSettings(context: Context) {
    val captioningManager =
            context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager?
    var captionsEnabled: Boolean? = null
}
