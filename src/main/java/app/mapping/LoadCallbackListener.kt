package app.mapping

import android.graphics.drawable.Drawable
import f.f.a.n.a
import f.f.a.n.v.r_2
import f.f.a.r.f_2
import f.f.a.r.k.i

internal class LoadCallbackListener(private val loadCallbacks: (Boolean) -> Unit) : f_2<Drawable> {
    /**
     * Failure calls back with false; both handlers return false.
     */
    override fun e(e: r_2?, model: Any?, target: i<Drawable?>?, isFirstResource: Boolean) =
        false.also { loadCallbacks(false) }

    /**
     * Success calls back with true.
     */
    override fun g(resource: Drawable?, model: Any?, target: i<Drawable>?, dataSource: a?, isFirstResource: Boolean) =
        false.also { loadCallbacks(true) }
}
