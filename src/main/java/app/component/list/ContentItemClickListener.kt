/*
 * Handles a click reported by asset id. It looks the item up in the holder's renderedItems, runs
 * it through PlaybackGate, and dispatches it to the holder's click listener in the gate callback.
 * For CIRCLE templates the dispatch depends on an entitlement check. Click tracking runs right
 * after the gate call, not inside its callback, and unknown asset ids do nothing.
 */
package app.component.list

import app.ads.timeline.dispatchWithDefaults
import app.ads.timeline.showNotEntitledToast
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.PlaybackGate
import app.collection.component.ComponentRenderer
import app.component.config.TemplateType
import f.a.a.a.a.c.l.tabbedpage.TabbedPage
import app.hero.mapping.routeUrl
import app.pageloader.callbacks.MessageSink

class ContentItemClickListener(
    private val grid: ListWidget,
    private val component: ContentGridViewHolder,
    private val componentRenderer: ComponentRenderer,
) : MessageSink {

    override fun send(assetId: String) {
        // find returns the first item with a matching assetId. Because renderedItems spans all
        // bound pages, ids from earlier pages still resolve.
        component.renderedItems.find { it.assetId == assetId }?.let { item ->
            val ctx = grid.context

            PlaybackGate.showIfEligible(
                context = ctx,
                item = item,
                owner = component.lifecycleOwner,
                callback = {
                    if (componentRenderer.parent.templateId == TemplateType.CIRCLE.id) {
                        val searchQuery = componentRenderer.parent.pageRequest?.alias
                        val playbackAllowed = componentRenderer.visibleItems.firstOrNull()?.channel?.playbackAllowed

                        playbackAllowed?.let {
                            val isEntitled = component.getPresenter().isEntitled(playbackAllowed, searchQuery, TabbedPage.isTabSelected)

                            // Here dispatch happens only when not entitled. An entitled click just
                            // shows the toast and updates entitlement.
                            if (!isEntitled) {
                                component.clickListener.dispatchWithDefaults(componentRenderer, item)
                            }

                            ctx.showNotEntitledToast(isEntitled)
                            component.getPresenter().updateEntitlement(userSessionGranted = isEntitled, activeRouteUID = searchQuery)
                        } ?: component.clickListener.dispatchWithDefaults(componentRenderer, item)
                    } else {
                        component.clickListener.dispatchWithDefaults(componentRenderer, item)
                    }
                },
            )

            // The position is the item's index in renderedItems in insertion order across all
            // pages. A missing routeUrl becomes an empty string, and an empty label falls back to
            // the section subtitle.
            InteractionTracker().trackItemClick(
                item = item,
                position = component.renderedItems.indexOf(item),
                targetScreen = item.routeUrl ?: "",
                actionButton = ButtonAction.SHOWS,
                locationComponent = componentRenderer.label.ifEmpty { componentRenderer.parent.sectionSubtitle },
            )
        }
    }
}
