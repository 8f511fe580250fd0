/*
 * Fills a network tile with the item's title and an image. The image is the channel's
 * logo_alternate image when the item is a ListChannelModel that has one, and the placeholder
 * drawable otherwise. getBindingView inflates the layout and assigns binding, so it has to run
 * before bind.
 */
package com.veltavo.tve.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.diy.watcher.R
import media.app.client.databinding.NetworkCircleWidgetBinding
import app.content.model.ListChannelModel
import app.content.model.ListItem
import app.tve.widget.highlight.BaseHighlightWidget
import media.app.common.util.ext.view.findStreamByKind
import media.app.common.util.ext.view.loadImageWithTransformer
import app.image.glide.UrlTransformer

class NetworkCircleWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    BaseHighlightWidget(context, attrs, 0) {

    lateinit var binding: NetworkCircleWidgetBinding

    override fun bind(model: ListItem) {
        binding.titleHolder.text = model.title

        // This is null whenever the cast, the images lookup or src yields null, and each of those
        // cases takes the placeholder branch below.
        val logoUrl = (model as? ListChannelModel)?.images?.findStreamByKind("logo_alternate")?.src
        when {
            logoUrl != null -> {
                binding.imageHolder.loadImageWithTransformer(
                    url = logoUrl,
                    placeholder = R.drawable.network_selector_place_holder,
                    transformer = UrlTransformer.DEFAULT_OPTIONS
                )
            }

            else -> {
                // Without a logo the placeholder itself is loaded as the image
                binding.imageHolder.loadImageWithTransformer(
                    resource = R.drawable.network_selector_place_holder,
                    transformer = UrlTransformer.DEFAULT_OPTIONS
                )
            }
        }
    }

    override fun getBindingView(): View {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.network_circle_widget, this, false)
        binding = NetworkCircleWidgetBinding.bind(view)
        return binding.root
    }
}
