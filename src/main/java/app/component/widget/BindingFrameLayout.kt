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

    /** The view inflated by getBindingView(); null for the copy that is that content. */
    private var content: View? = null

    init {
        // A widget's layout may have that widget as its root (the link menu inflates it as its
        // item): the copy made while its own content is inflated keeps the layout's children
        // as they are, instead of inflating the layout again, and again.
        val inflating = contentInflation.get()
        if (inflating.add(javaClass)) {
            try {
                content = getBindingView()
                addView(content)
            } finally {
                inflating.remove(javaClass)
            }
        }
    }

    /** Inflated from a layout whose root it is, it shows its content alone, not the layout's views too. */
    override fun onFinishInflate() {
        super.onFinishInflate()
        content?.let { kept -> (childCount - 1 downTo 0).map(::getChildAt).filter { it !== kept }.forEach(::removeView) }
    }

    abstract fun getBindingView(): View

    abstract fun bind(model: T)

    private companion object {
        val contentInflation: ThreadLocal<MutableSet<Class<*>>> = ThreadLocal.withInitial { mutableSetOf() }
    }
}
