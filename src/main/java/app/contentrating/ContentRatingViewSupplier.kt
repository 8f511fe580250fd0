package app.contentrating

import com.veltavo.contentrating.ContentRatingOverlayView
import s.b.f.a

class ContentRatingViewSupplier(private val view: ContentRatingOverlayView) : () -> Any? {

    /**
     * Passes the stored view to a.J and returns its result unchanged.
     */
    override fun invoke(): Any? = a.J(view)
}
