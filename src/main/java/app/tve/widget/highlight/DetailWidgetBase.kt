/*
 * Declares a highlight widget whose subclasses must bind a ListItem together with a MessageSink
 * callback that callers may pass as null.
 */
package app.tve.widget.highlight

import android.content.Context
import android.util.AttributeSet
import app.content.model.ListItem
import app.pageloader.callbacks.MessageSink

abstract class DetailWidgetBase @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0
) : BaseHighlightWidget(context, attributeSet, defStyleAttr) {

    abstract fun bindModelWithCallback(model: ListItem, callback: MessageSink?)
}
