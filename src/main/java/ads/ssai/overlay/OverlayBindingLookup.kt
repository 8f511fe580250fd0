package ads.ssai.overlay

import com.veltavo.ads.ssai.ServerSideAdOverlayView
import kotlin.jvm.internal.Lambda

/**
 * Resolves the object bound to the overlay view.
 */
internal class OverlayBindingLookup(
    private val overlayView: ServerSideAdOverlayView
) : Lambda<Any?>(0), () -> Any? {

    /**
     * The result is nullable, so callers must handle a missing binding.
     */
    override fun invoke(): Any? {
        return org.koin.core.parameter.parametersOf(overlayView)
    }
}
