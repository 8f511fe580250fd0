/*
 * Builds the content-rating overlay view and hides the overlay as soon as the view is constructed.
 * It resolves its presenter from Koin under the ContentRatingOverlayBinder qualifier, with this
 * view as the parameter.
 */
package com.veltavo.contentrating

import android.content.Context
import android.util.AttributeSet
import com.veltavo.overlay.extraoverlay.BaseExtraOverlayView
import app.contentrating.ContentRatingOverlayBinder
import app.overlay.listener.PlayerOverlay
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import org.koin.core.Koin
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ContentRatingOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseExtraOverlayView(context, attrs, 0), KoinComponentProvider {

    override val koinInstance: Koin = KoinHolder.getOrCreateKoin(context)

    private val presenterLazy: Lazy<PlayerOverlay> = inject(named<ContentRatingOverlayBinder>()) {
        parametersOf(this)
    }

    override fun getPresenter(): PlayerOverlay? {
        return presenterLazy.value
    }

    /**
     * Must stay below both properties: initializers run in declaration order, so presenterLazy
     * would otherwise still be null here.
     */
    init {
        getPresenter()?.hide()
    }
}
