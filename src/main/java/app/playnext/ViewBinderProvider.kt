package app.playnext

import com.veltavo.playnext.PlayNextOverlayView
import org.koin.core.parameter.parametersOf

/**
 * Passes the overlay view to parametersOf on every call; the result may be null.
 */
class ViewBinderProvider(private val view: PlayNextOverlayView) : () -> Any? {

    override fun invoke(): Any? = parametersOf(view)
}
