/*
 * Supplies a ListWidget variant whose content layout is the rail layout. The base gets the card
 * config and a new ComponentStyle built from this context.
 */
package app.component.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.component.config.CardViewConfig
import app.component.widget.ComponentStyle
import com.diy.watcher.databinding.ComponentRailBinding

class RailView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    config: CardViewConfig = CardViewConfig()
) : ListWidget(context, null, defStyleAttr, config, ComponentStyle(context)) {

    override fun getBindingView(): View {
        // Passing false keeps the inflated root unattached to this view.
        return ComponentRailBinding.inflate(LayoutInflater.from(context), this, false).root
    }

}
