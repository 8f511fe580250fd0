/*
 * Common base for highlight card views bound to a ListItem; HighlightCardAdapter's view holder
 * binds only views of this type.
 */
package app.ui.highlight

import android.content.Context
import android.util.AttributeSet
import app.component.widget.BindingFrameLayout
import app.content.model.ListItem

abstract class HighlightCardBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : BindingFrameLayout<ListItem>(context, attrs, defStyleAttr) {
}
