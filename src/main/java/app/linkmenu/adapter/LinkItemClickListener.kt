/*
 * Handles a tap on one link-menu row by first passing the item to the adapter's click callback and
 * then recording a click event that names the link, its row position and its destination.
 */
package app.linkmenu.adapter

import android.view.View
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenType
import app.links.model.ExternalLinkItem
import app.links.model.InternalLinkItem
import app.links.model.LinkItem
import app.links.model.LocalLinkItem

class LinkItemClickListener(
    private val item: LinkItem,
    private val adapter: LinkMenuAdapter,
    private val holder: LinkButtonViewHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.clickListener(item)
        // Local items are titled by a string resource looked up through the row's context; others
        // use their own title, or empty text when it is null.
        val trackerTitle = when (item) {
            is LocalLinkItem -> holder.itemView.context.resources.getString(item.type.titleRes)
            else -> item.title ?: ""
        }
        InteractionTracker().trackClick(
            element = trackerTitle,
            locationPosition = position,
            locationContainer = ScreenType.LINKMENU.path,
            screenPath = when (item) {
                is InternalLinkItem -> item.path
                is ExternalLinkItem -> item.url
                else -> ""
            },
            linkText = trackerTitle,
            locationLabel = item.title.orEmpty(),
        )
    }
}
