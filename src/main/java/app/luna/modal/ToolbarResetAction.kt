/*
 * Handles a nav bar item selection: it updates the toolbar, and when the current tab is selected
 * again it signals that tab's page loader.
 */
package app.luna.modal

import app.subscription.model.NavBarItem
import com.veltavo.luna.mobile.presentation.LunaPageLoaderFragment

internal class ToolbarResetAction(private val host: BaseMainActivity, private val item: NavBarItem, private val index: Int) : Function0<Unit> {
    override fun invoke() {
        this.host.toolbar?.onNavItemSelected(this.item)
        val previousIndex = this.host.navigator.previousIndex
        // Reselect check: index 2 with previousIndex 2 fires the reselect event, while
        // previousIndex 0 only updates the toolbar.
        if (this.index == previousIndex) {
            val fragment = this.host.navigator.currentBackstackHolder().coordinator.findPageLoaderFragment()
            if (fragment != null) {
                (fragment as LunaPageLoaderFragment).viewModel.reselectEvent.setValue(null)
            }
        }
    }
}
