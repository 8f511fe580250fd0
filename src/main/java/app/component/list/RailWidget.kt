/*
 * A list widget styled with ComponentStyle whose content is the rail layout, the same one
 * ListWidget inflates. Without @JvmOverloads, Java sees a single constructor.
 */
package app.component.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.component.config.CardViewConfig
import app.component.widget.ComponentStyle
import com.diy.watcher.databinding.ComponentRailBinding as RailBinding

class RailWidget(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    config: CardViewConfig = CardViewConfig()
) : ListWidget(context, attrs, defStyleAttr, config, ComponentStyle(context)) {

    override fun getBindingView(): View =
        RailBinding.inflate(LayoutInflater.from(context), this, false).root
}
