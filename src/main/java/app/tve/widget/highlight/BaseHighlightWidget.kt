/*
 * Gives highlight widgets a common base that binds a ListItem through BindingFrameLayout and adds
 * no behaviour of its own.
 */
package app.tve.widget.highlight

import android.content.Context
import android.util.AttributeSet
import app.component.widget.BindingFrameLayout
import app.content.model.ListItem

abstract class BaseHighlightWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : BindingFrameLayout<ListItem>(context, attrs, defStyleAttr) {
}
