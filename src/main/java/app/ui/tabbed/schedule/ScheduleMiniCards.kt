package app.ui.tabbed.schedule

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import app.content.model.ListItem

/**
 * The first mini card of a schedule: the section title is shown above it, with the line.
 */
class ScheduleMiniCardWithHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScheduleMiniCardView(context, attrs, 0) {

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
 * A later mini card of a schedule, without header or line.
 */
class ScheduleMiniCardNoHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScheduleMiniCardView(context, attrs, 0) {

    override fun bind(model: ListItem) {
        super.bind(model)
        binding.header.isVisible = false
        binding.line.isVisible = false
    }
}
