/*
 * Adapts Glide drawable loading to one Boolean callback: true once the resource is ready, false
 * when the load fails.
 */
package app.mapping

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class LoadCallbackListener(private val loadCallbacks: (Boolean) -> Unit) : RequestListener<Drawable> {
    /**
     * Both methods return false after calling back, so Glide still goes on to update the target
     * itself.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean) =
        false.also { loadCallbacks(false) }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean) =
        false.also { loadCallbacks(true) }
}
