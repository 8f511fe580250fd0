package app.links.data

import app.collection.component.ItemKind
import app.collection.component.PageLoadRequest
import app.luna.LunaInitializer
import app.luna.feature.NavBarFeature.Companion.navigateToPage

/**
 * Opens the page an item or link points to.
 */
class UrlEventSender(private val lunaInitializer: LunaInitializer) {

    /**
     * Opens [url] (a site path such as `/show/some-show`). [kind] tells what the page opens on
     * load and [id], when given, which item.
     */
    fun sendEvent(url: String, kind: ItemKind, id: String?) {
        lunaInitializer.getRealmsClient().navigateToPage(
            PageLoadRequest(
                targetPage = url,
                pageLoadedHookType = kind,
                pageLoadedHookParams = id?.let { arrayListOf(it) } ?: arrayListOf()
            )
        )
    }
}
