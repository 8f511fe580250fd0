/*
 * On each click, posts the owner's click model to its click event stream.
 */
package app.component.widget

import android.view.View

class ClickListener(private val owner: ClickableModel<*>) : View.OnClickListener {
	override fun onClick(v: View?) { owner.clickEventStream.postValue(owner.getModelOnClick()) }
}
