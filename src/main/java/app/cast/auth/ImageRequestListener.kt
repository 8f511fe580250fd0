package app.cast.auth

import android.graphics.drawable.Drawable

import f.f.a.n.v.r_2
import f.f.a.n.a
import f.f.a.r.f_2
import f.f.a.r.k.i

/**
 * onFailure is required. onSuccess may be null, and then a success does nothing.
 */
class ImageRequestListener(
        private val onFailure: () -> Unit,
        private val onSuccess: (() -> Unit)?) : f_2<Drawable> {

    /**
     * Always calls onFailure and returns false.
     */
    override fun e(e: r_2?, model: Any?, target: i<Drawable>?, isFirstResource: Boolean): Boolean {
        onFailure()
        return false
    }

    /**
     * Returns false whether or not onSuccess is set.
     */
    override fun g(resource: Drawable?, model: Any?, target: i<Drawable>?, dataSource: a?, isFirstResource: Boolean): Boolean {
        onSuccess?.invoke()
        return false
    }

} // ImageRequestListener
