/*
 * Base bound layout that turns its own clicks into LiveData events; the click listener is
 * registered only when clickEventStream is first read, so earlier clicks post nothing.
 */
package app.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.MutableLiveData

abstract class ClickableModel<T> @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BindingFrameLayout<T>(context, attrs, defStyleAttr) {
	private val onClick: View.OnClickListener by lazy { ClickListener(this) }
	internal val clickEventStream: MutableLiveData<Any> by lazy {
		setOnClickListener(onClick)
		MutableLiveData<Any>()
	}
	
	open fun getModelOnClick() = Object()
}
