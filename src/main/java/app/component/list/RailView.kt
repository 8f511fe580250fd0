/*
 * Behaves like a plain ListWidget except for its content view. getBindingView inflates the rail
 * layout with attachToRoot false and returns only its root, and the binding object is not kept.
 */
package app.component.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.component.config.CardViewConfig
import app.component.widget.ComponentStyle
import com.diy.watcher.databinding.ComponentRailBinding

class RailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    config: CardViewConfig = CardViewConfig()
) : ListWidget(context, null, defStyle, config, ComponentStyle(context)) {

    override fun getBindingView() =
        ComponentRailBinding.inflate(LayoutInflater.from(context), this, false).root
}
