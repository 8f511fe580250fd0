/*
 * Keeps all of ListWidget's behaviour and supplies only the poster-primary list layout as its
 * content. getBindingView inflates that layout with attachToRoot false and returns only its root,
 * keeping no reference to the binding.
 */
package app.component.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.component.config.CardViewConfig
import app.component.widget.ComponentStyle
import com.diy.watcher.databinding.ComponentPosterPrimaryListBinding

class RailLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    config: CardViewConfig = CardViewConfig()
) : ListWidget(context, null, defStyle, config, ComponentStyle(context)) {

    override fun getBindingView() =
        ComponentPosterPrimaryListBinding.inflate(LayoutInflater.from(context), this, false).root
}
