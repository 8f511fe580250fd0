package ui.showfilter.tabs

import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenType
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.google.android.material.tabs.TabLayout

/**
 * Reports a tab choice only when it follows onTabUnselected, so selections made by bind or reset are not
 * tracked.
 */
class ShowFilterTabListener(private val component: ShowFilterComponent) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(g: TabLayout.Tab?) {
    }

    override fun onTabSelected(g: TabLayout.Tab?) {
        // A null tab is treated as index 0.
        val tabSelectedIndex = g?.position ?: 0
        // only react to a selection that follows an unselect of the previous tab
        if (component.unselected && tabSelectedIndex < component.model.collections.size) {
            component.onItemClicked?.onItemClick(component.model.collections[tabSelectedIndex],
                    tabSelectedIndex)
            // Stored so ShowFilterComponent selects this index on the next bind or attach.
            component.viewModel.selectedTabIndex = tabSelectedIndex
            InteractionTracker().trackClick(
                ButtonAction.SELECTSHOW.label,
                component.model.collections[tabSelectedIndex].collection?.id,
                tabSelectedIndex,
                ScreenType.SHOW.path,
                contentType = "video",
                linkText = component.model.collections[tabSelectedIndex].collection?.title ?: "",
                collectionId = component.model.collections[tabSelectedIndex].id,
                railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
                locationLabel = component.model.collections[tabSelectedIndex].collection?.title ?: "")
            // Cleared so the next report again needs onTabUnselected to run first.
            component.unselected = false
        }
    }

    override fun onTabUnselected(g: TabLayout.Tab?) {
        component.unselected = true
    }
}
