/*
 * Routes a tapped account menu link by its subtype, mostly by setting values on the view model
 * that other code reacts to. Internal links either flag the about page, request the my-list
 * screen, or navigate through the realms client. External links become a LinkDraft to open. Local
 * links of the push notifications type set the loading flag, and display links do nothing.
 */
package app.tve.account

import app.luna.feature.NavBarFeature.Companion.navigateToPage
import app.links.model.DisplayLinkItem
import app.account.viewmodels.AccountMenuViewModel
import app.analytics.events.ScreenName
import app.analytics.events.ScreenTracker
import app.collection.component.ClickAction
import app.collection.component.ItemKind
import app.collection.component.PageLoadRequest
import app.links.model.ExternalLinkItem
import app.links.model.InternalLinkItem
import app.links.model.LinkDraft
import app.links.model.LinkItem
import app.links.model.LocalLinkItem
import app.links.model.PushNotificationsItemType

class AccountMenuItemHandler(private val viewModel: AccountMenuViewModel) : (LinkItem) -> Unit {
    override fun invoke(linkItem: LinkItem) {
        // Every tap first records the account screen and pins the screen name override to it,
        // before any branch runs.
        ScreenTracker.updateScreen(ScreenName.ACCOUNT.route)
        ScreenTracker.screenNameOverride = ScreenName.ACCOUNT.route
        when (linkItem) {
            is InternalLinkItem -> {
                // If the navigation config or its about path is null, the path is compared with
                // "about-page-mobile"; a match sets isLoggedIn to true instead of navigating.
                if (linkItem.path == viewModel.getConfigUseCase.getNavigationConfig()?.about ?: "about-page-mobile") {
                    viewModel.isLoggedIn.value = true
                } else if (linkItem.path == "my-list-page") {
                    viewModel.titleState.value = linkItem.path
                } else {
                    // Any other internal path loads that page through the realms client as a
                    // URL-kind request with a close-click context.
                    viewModel.lunaSDK.getRealmsClient()
                        .navigateToPage(
                            PageLoadRequest(
                                targetPage = linkItem.path,
                                pageLoadedHookType = ItemKind.URL,
                                pageLoadRequestContext = ClickAction.CloseClick,
                            ),
                        )
                }
            }
            is ExternalLinkItem -> {
                viewModel.navigationTarget.value =
                    LinkDraft(linkItem.url, linkItem.title, linkItem.alias)
            }
            is LocalLinkItem -> {
                // Local links of any other type are ignored.
                if (linkItem.type is PushNotificationsItemType) {
                    viewModel.isLoadingState.value = true
                }
            }
            // The footer only shows its text.
            is DisplayLinkItem -> Unit
        }
    }
}
