package app.playnext

import com.veltavo.playnext.PlayNextOverlayView
import s.b.f.a

/**
 * Passes the overlay view to a.J on every call; the result may be null.
 */
class ViewBinderProvider(private val view: PlayNextOverlayView) : () -> Any? {

    override fun invoke(): Any? = a.J(view)
}
