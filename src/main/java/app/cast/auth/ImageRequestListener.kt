/*
 * Adapts a Glide RequestListener for drawables to two callbacks: onFailure runs when a load fails,
 * and the optional onSuccess runs when the resource is ready.
 */
package app.cast.auth

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageRequestListener(
        private val onFailure: () -> Unit,
        private val onSuccess: (() -> Unit)?) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        onFailure()
        // Returning false leaves Glide to update the target as usual.
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        onSuccess?.invoke()
        return false
    }

} // ImageRequestListener
