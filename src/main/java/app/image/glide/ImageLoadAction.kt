/*
 * Defers an image load as a no-argument function. Each invoke rewrites the URL for the view's size
 * and then hands everything to loadGlideRequest.
 */
package app.image.glide

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ads.timeline.loadGlideRequest
import com.bumptech.glide.RequestManager

class ImageLoadAction(
    private val view: ImageView,
    private val urlTransformer: UrlTransformer,
    private val imageUrl: String,
    private val requestManager: RequestManager,
    @DrawableRes private val placeholderId: Int?,
    @DrawableRes private val errorId: Int?,
    private val onLoaded: ((LoadResult) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        // view.width is read at invoke time, so it is 0 if the view has not been laid out yet.
        loadGlideRequest(
            view = view,
            imageUrl = urlTransformer.transformUrl(imageUrl, view.width, false),
            requestManager = requestManager,
            placeholderId = placeholderId,
            errorId = errorId,
            onLoaded = onLoaded
        )
    }
}
