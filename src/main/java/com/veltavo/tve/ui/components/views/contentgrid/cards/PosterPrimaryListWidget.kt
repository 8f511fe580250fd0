/*
 * Fills a show poster tile with the image, network logo, title and a tile badge taken from the
 * show's first id. Only ListShowModel items are bound; any other item falls to else and leaves the
 * views as they were. getBindingView inflates the layout and assigns binding, which bind then
 * reads without a check.
 */
package com.veltavo.tve.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.diy.watcher.R
import media.app.client.databinding.PrimaryShowListWidgetBinding
import app.content.model.ListItem
import app.content.model.ListShowModel
import app.tve.widget.highlight.BaseHighlightWidget
import app.core.common.android.view.extensions.getFirstId
import app.ads.timeline.loadImage

/**
 * The primary tile for show poster cards
 */
class PosterPrimaryListWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseHighlightWidget(context, attrs, 0) {

    /**
     * lateinit; reading it before getBindingView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PrimaryShowListWidgetBinding

    override fun bind(model: ListItem) {
        when (val listItem = model) {
            is ListShowModel -> {
                binding.imageContainer.image.loadImage(image = listItem.image)
                binding.networkIcon.loadImage(image = listItem.networkLogo)
                binding.title.text = listItem.title
                with(listItem as ListShowModel) {
                    // getFirstId runs on the ListShowModel receiver. An empty result hides the
                    // badge; otherwise the badge shows that value as its text.
                    val badge = getFirstId()
                    binding.tileBadge.apply {
                        isVisible = badge.isNotEmpty()
                        text = badge
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * The only place binding is assigned; bind relies on this having run first.
     */
    override fun getBindingView(): View {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.primary_show_list_widget, this, false)
        binding = PrimaryShowListWidgetBinding.bind(view)
        return binding.root
    }
}
