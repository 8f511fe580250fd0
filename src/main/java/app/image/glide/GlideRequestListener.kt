/*
 * Turns Glide's success and failure callbacks into one LoadResult callback.
 */
package app.image.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

data class GlideRequestListener(
    private val loadCallback: (LoadResult) -> Unit
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: com.bumptech.glide.load.DataSource,
        isFirstResource: Boolean
    ): Boolean {
        loadCallback(LoadResult.Success)
        // Returning false lets Glide go on to deliver the resource, or the error drawable below,
        // to the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        loadCallback(LoadResult.Failure(e!!))
        return false
    }
}
