package app.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A frame holding one inflated view. Subclasses inflate it in getBindingView() (not attached),
 * and this layout adds it as its only child while it is constructed; bind() then fills it from a
 * model.
 */
abstract class BindingFrameLayout<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        addView(getBindingView())
    }

    abstract fun getBindingView(): View

    abstract fun bind(model: T)
}
