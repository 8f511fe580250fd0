package app.mapping

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads [url] into this view and calls [loadCallbacks] with true once the image is ready, or with
 * false when the load fails.
 */
fun ImageView.loadImageWithCallback(url: String, loadCallbacks: (Boolean) -> Unit) {
    Glide.with(this)
        .load(url)
        .listener(LoadCallbackListener(loadCallbacks))
        .into(this)
}
