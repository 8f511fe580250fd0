package app.contentrating

import com.veltavo.contentrating.ContentRatingOverlayView
import org.koin.core.parameter.parametersOf

class ContentRatingViewSupplier(private val view: ContentRatingOverlayView) : () -> Any? {

    /**
     * Passes the stored view to parametersOf and returns its result unchanged.
     */
    override fun invoke(): Any? = parametersOf(view)
}
