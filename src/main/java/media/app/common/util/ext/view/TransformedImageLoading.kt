package media.app.common.util.ext.view

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ads.timeline.loadGlideRequest
import app.image.glide.ImageLoadAction
import app.image.glide.LayoutWaiter
import app.image.glide.UrlTransformer
import com.bumptech.glide.Glide

/**
 * Loads [url], rewritten by [transformer] for this view's width once the view is measured; the
 * [placeholder] shows while it loads and stays when the load fails.
 */
fun ImageView.loadImageWithTransformer(
    url: String,
    @DrawableRes placeholder: Int,
    transformer: UrlTransformer
) {
    LayoutWaiter(this).whenMeasured(
        ImageLoadAction(this, transformer, url, Glide.with(this), placeholder, placeholder, null)
    )
}

/**
 * Shows the drawable [resource]; a local drawable has no URL, so [transformer] is not applied.
 */
fun ImageView.loadImageWithTransformer(
    @DrawableRes resource: Int,
    @Suppress("UNUSED_PARAMETER") transformer: UrlTransformer
) {
    Glide.with(this).load(resource).into(this)
}
