/*
 * A ListWidget with no item decoration whose content is a single empty View.
 */
package app.component.list

import android.content.Context
import android.view.View
import app.component.config.CardViewConfig

class EmptyWidget(context: Context) : ListWidget(context, null, 0, CardViewConfig(), null) {

    override fun getBindingView(): View = View(context)
}
