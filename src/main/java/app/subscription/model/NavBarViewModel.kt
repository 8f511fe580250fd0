/*
 * Collects pending remote items and destination items, and publishes them together through
 * itemsState when refresh is called.
 */
package app.subscription.model

import app.coroutines.CoroutineContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NavBarViewModel(val coroutineContextProvider: CoroutineContextProvider, val mainScope: CoroutineScope) {
    var headerTitle: String? = ""
    var subtitle: String? = ""
    var footerText: String? = ""
    var buttonLabel: String? = ""
    var imageUrl: String? = ""
    var linkUrl: String? = ""
    val headers: MutableMap<String, String> = mutableMapOf()

    val itemsState: MutableStateFlow<List<NavBarItem>> = MutableStateFlow(emptyList())

    /**
     * Emits a new list on the main context with pendingItems first, then navItems; changes to
     * either list reach collectors only at the next refresh.
     */
    fun refresh() {
        mainScope.launch(coroutineContextProvider.getMainContext()) {
            itemsState.emit(pendingItems + navItems)
        }
    }

    val pendingItems: MutableList<RemoteNavBarItem> = mutableListOf()
    val navItems: MutableList<DestinationNavItem> = mutableListOf()
}
