/*
 * Shows only the label row, on a sticky background, and hides the item list. Whatever attrs and
 * lifecycleOwner values are passed in, the parent always receives null for both.
 */
package app.ui.tabbed.content.adapters

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.component.widget.ItemClickListener
import app.content.model.LabelsModel
import app.content.model.ListVideoModel
import com.diy.watcher.R

class StickyTabbedContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, lifecycleOwner: LifecycleOwner? = null, clickListener: ItemClickListener<LabelsModel>? = null, secondaryClickListener: ItemClickListener<ListVideoModel>? = null
) : TabbedContentView(context, attrs = null, defStyle = defStyle, lifecycleOwner = null, clickListener = clickListener, secondaryClickListener = secondaryClickListener) {
    /**
     * binding must already be assigned through getBindingView before this block runs, or the
     * lateinit access throws.
     */
    init {
            binding.secondRecycler.setBackgroundResource(R.drawable.background_sticky)
            binding.firstRecycler.visibility = View.GONE
    }
}
