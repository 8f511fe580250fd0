/*
 * Builds the "player" collection component as two renderers in this order: a sticky video card
 * whose view holder is PlayerWidgetRenderer, then a metadata row handled by MetadataRenderer. Each
 * renderer builds its widget from the Arguments passed to createViewHolder. When bound, each fills
 * its widget from its own renderer's visible items.
 */
package playlist.player.template

import app.collection.component.ClickAction
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.article.model.StatusBadge
import app.component.widget.VideoMetadataView2
import app.component.widget.videocard.VideoCardView

class PlayerTemplate(templateId: String) :
    CollectionComponent(templateId, listOf(StatusBadge.LockedBadge, StatusBadge.BlankBadge)) {

    override fun shouldRefresh(): Boolean = true

    /**
     * Order matters here: the video card comes first and is made sticky by setSticky(true), which
     * is applied after the anonymous renderer is built.
     */
    override fun createTemplateItems(): List<ComponentRenderer> = listOf(
        object : ComponentRenderer(this) {
            override fun createViewHolder(arguments: Arguments): ItemViewHolder {
                // Playback counts as user initiated only when the section's page handler is a
                // DismissClick; the page name comes from the section subtitle.
                return PlayerWidgetRenderer(
                    VideoCardView(
                        arguments.context,
                        arguments.lifecycleOwner,
                        pageName = parent.sectionSubtitle,
                        pageRequestListener = arguments.pageRequestListener,
                        userInitiated = parent.pageHandler is ClickAction.DismissClick
                    )
                )
            }
        }.apply { setSticky(true) },
        object : ComponentRenderer(this) {
            // The metadata widget gets only the context and lifecycle owner; unlike the card, it
            // takes no page name, page listener or click flag.
            override fun createViewHolder(arguments: Arguments): ItemViewHolder {
                return MetadataRenderer(
                    VideoMetadataView2(
                        arguments.context,
                        arguments.lifecycleOwner
                    )
                )
            }
        }
    )
}
