package app.component.list

import android.view.View
import app.content.model.ListItem
import app.content.model.ListVideoModel
import app.pageloader.callbacks.MessageSink

class ItemClickListener(
    private val holder: ContentItemAdapter.ItemViewHolder,
    private val model: ListItem,
    private val listener: MessageSink?,
    private val fallbackListener: ItemActionListener?
) : View.OnClickListener {
    /**
     * Video models flagged isFallbackItem go to the fallback listener instead of sending their id.
     * If the chosen listener is null, the click does nothing.
     */
    override fun onClick(view: View?) {
        if (model is ListVideoModel && model.isFallbackItem) {
            fallbackListener?.onAction(model as ListVideoModel)
        } else {
            listener?.send(model.id)
        }
    }
}
