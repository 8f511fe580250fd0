package app.component.widget

import android.content.Context
import android.util.AttributeSet

/**
 * A view that shows a list of items the user can click. setItems hands the list to bindTo, where
 * each view draws it in its own way; subclasses that prepare something first override setItems and
 * call through.
 */
abstract class ClickableItemsView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingFrameLayout<List<T>>(context, attrs, defStyleAttr) {

    open fun setItems(items: List<T>) {
        bindTo(items)
    }

    override fun bind(model: List<T>) {
        setItems(model)
    }

    abstract fun bindTo(items: List<T>)
}
