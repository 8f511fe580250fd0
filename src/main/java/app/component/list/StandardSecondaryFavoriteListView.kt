/*
 * Supplies a ListWidget variant whose content layout is the standard secondary favorite list. The
 * base gets the card config and a new ComponentStyle built from this context.
 */
package app.component.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.component.config.CardViewConfig
import app.component.widget.ComponentStyle
import app.databinding2.ComponentStandardSecondaryFavoriteListBinding

class StandardSecondaryFavoriteListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    config: CardViewConfig = CardViewConfig()
) : ListWidget(context, null, defStyleAttr, config, ComponentStyle(context)) {

    override fun getBindingView(): View {
        // This view is the parent only for layout params; the root is returned unattached.
        return ComponentStandardSecondaryFavoriteListBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        ).root
    }

}
