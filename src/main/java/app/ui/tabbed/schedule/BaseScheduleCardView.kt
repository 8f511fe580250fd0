/*
 * Base type for the schedule card views: a FrameLayout that binds a ListItem, made abstract so
 * each card view supplies its own layout.
 */
package app.ui.tabbed.schedule

import android.content.Context
import android.util.AttributeSet
import app.component.widget.BindingFrameLayout
import app.content.model.ListItem

abstract class BaseScheduleCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : BindingFrameLayout<ListItem>(context, attrs, defStyleAttr)
