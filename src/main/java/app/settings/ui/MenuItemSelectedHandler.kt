/*
 * Routes a selected About menu link by its kind. Internal links navigate directly through the
 * realms client. External links become a LinkDraft posted to navigationTarget, the type
 * UrlOpenObserver opens in WebViewActivity. Display links post true to isLoading.
 */
package app.settings.ui

import app.luna.feature.NavBarFeature.Companion.navigateToPage
import app.links.model.DisplayLinkItem
import app.account.viewmodels.AboutMenuViewModel
import app.collection.component.ClickAction
import app.collection.component.ItemKind
import app.collection.component.PageLoadRequest
import app.links.model.ExternalLinkItem
import app.links.model.InternalLinkItem
import app.links.model.LinkDraft
import app.links.model.LinkItem
import app.links.model.LocalLinkItem

class MenuItemSelectedHandler(private val receiver: AboutMenuViewModel) : (LinkItem) -> Unit {
    override fun invoke(link: LinkItem) {
        when (link) {
            is InternalLinkItem -> {
                val path = link.path
                val realm = receiver.lunaSDK.getRealmsClient()
                // Navigation is tagged as a close click with an ALIAS load hook, whatever path the
                // link holds.
                realm.navigateToPage(PageLoadRequest(targetPage = path, pageLoadRequestContext = ClickAction.CloseClick, pageLoadedHookType = ItemKind.ALIAS))
            }

            is ExternalLinkItem -> {
                val url = link.url
                val title = link.title
                val alias = link.alias

                // postValue lets the selection be handled off the main thread and delivers to
                // observers there.
                receiver.navigationTarget.postValue(
                    LinkDraft(
                        url,
                        title,
                        alias
                    )
                )
            }
            is LocalLinkItem -> {
                val type = link.type

            }
            // The version footer opens the app info screen.
            is DisplayLinkItem -> receiver.isLoading.postValue(true)
        }
    }
}
