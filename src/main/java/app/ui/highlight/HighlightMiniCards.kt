package app.ui.highlight

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import app.content.model.ListItem

/**
 * The first mini card of a highlight list: the section title is shown above it, with the line.
 */
class HighlightMiniCardWithHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HighlightMiniCard(context, attrs, 0) {

    override fun bind(model: ListItem) {
        super.bind(model)
        binding.line.isVisible = true
        binding.header.apply {
            isVisible = true
            text = model.sectionTitle
        }
    }
}

/**
 * A later mini card of a highlight list, without header or line.
 */
class HighlightMiniCardNoHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HighlightMiniCard(context, attrs, 0) {

    override fun bind(model: ListItem) {
        super.bind(model)
        binding.header.isVisible = false
        binding.line.isVisible = false
    }
}
