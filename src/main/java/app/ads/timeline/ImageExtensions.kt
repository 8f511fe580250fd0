package app.ads.timeline

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.image.glide.GlideRequestListener
import app.image.glide.ImageLoadAction
import app.image.glide.LayoutWaiter
import app.image.glide.LoadResult
import app.image.glide.UrlTransformer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Loads [imageUrl] into [view] with Glide. Placeholder, error drawable and load callback are each
 * applied only when given; a null URL clears the view.
 */
fun loadGlideRequest(
    view: ImageView,
    imageUrl: String?,
    requestManager: RequestManager,
    @DrawableRes placeholderId: Int?,
    @DrawableRes errorId: Int?,
    onLoaded: ((LoadResult) -> Unit)?
) {
    var request = requestManager.load(imageUrl)
    placeholderId?.let { request = request.placeholder(it) }
    errorId?.let { request = request.error(it) }
    onLoaded?.let { request = request.listener(GlideRequestListener(it)) }
    request.into(view)
}

/**
 * Loads the image at [image] as given, with no placeholder and no callback.
 */
fun ImageView.loadImage(image: String?) =
    loadGlideRequest(this, image, Glide.with(this), null, null, null)

/**
 * Loads [imageUrl] sized to this view: the load waits until the view is measured, then asks for
 * the image at the view's width.
 */
fun ImageView.setImageWithTransform(imageUrl: String) {
    LayoutWaiter(this).whenMeasured(
        ImageLoadAction(this, UrlTransformer.DEFAULT_OPTIONS, imageUrl, Glide.with(this), null, null, null)
    )
}

/**
 * Loads [url] and reports the outcome: [onSuccess] once the image is ready, [onError] when it
 * fails.
 */
fun ImageView.loadImageWithListener(url: String, onError: () -> Unit = {}, onSuccess: () -> Unit = {}) =
    loadGlideRequest(this, url, Glide.with(this), null, null) { result ->
        when (result) {
            LoadResult.Success -> onSuccess()
            is LoadResult.Failure -> onError()
        }
    }

@JvmName("loadImageWithListenerInto")
fun loadImageWithListener(
    imageView: ImageView,
    resUrl: String,
    onError: () -> Unit = {},
    onImageLoaded: () -> Unit = {}
) = imageView.loadImageWithListener(resUrl, onError, onImageLoaded)
