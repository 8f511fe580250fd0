/*
 * Builds the account menu and tracks login state. On creation it loads the collection named by the
 * navigation config, or the account-menu tag if there is none. It appends a local
 * push-notifications item and publishes the list, or publishes a PageLoadState on failure. It also
 * subscribes to the login state, passes each update through LoginStateConsumer to loginState and
 * ignores errors. Both subscriptions end in onCleared.
 */
package app.account.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.device.info.WebAuthTokenBuilder
import app.error.HttpError
import app.image.glide.SingleEventLiveData
import app.links.data.ConfigLoader
import app.links.data.LinkedContentLoader
import app.links.model.LinkDraft
import app.links.model.LinkItem
import app.links.model.LocalLinkItem
import app.links.model.PushNotificationsItemType
import app.luna.LunaInitializer
import app.pageloader.state.PageLoadState
import io.reactivex.rxkotlin.addTo
import app.settings.PartnerViewModel
import app.subscription.model.Entitlement
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.inject

class AccountMenuViewModel(
    val lunaSDK: LunaInitializer,
    private val linksUseCase: LinkedContentLoader,
    val getConfigUseCase: ConfigLoader,
    val webAuthTokenHandler: WebAuthTokenBuilder
) : ViewModel(), KoinComponent {

    val errorState = MutableLiveData<PageLoadState>()
    val titleState = SingleEventLiveData<String>()
    val isAuthenticated = SingleEventLiveData<Boolean>()
    val isLoggedIn = SingleEventLiveData<Boolean>()
    val navigationTarget = SingleEventLiveData<LinkDraft>()
    val loginState = MutableLiveData<Entitlement>()
    val isLoadingState = SingleEventLiveData<Boolean>()
    val logoutEvent = SingleEventLiveData<Unit>()

    val menuItems = MutableLiveData<List<LinkItem>>()

    /**
     * Resolved from Koin lazily, on first access rather than at construction.
     */
    val sessionHandler: PartnerViewModel by inject()

    val disposables: CompositeDisposable = CompositeDisposable()

    init {
        loadAccountLinks()

        // skip(1) drops the first emission, so loginState only receives the updates after it;
        // errors are swallowed by IgnoreErrorConsumer.
        lunaSDK.authFeature.observeLoginState()
            .skip(SKIP_DEFAULT_NULL.toLong())
            .subscribe(
                LoginStateConsumer(this),
                IgnoreErrorConsumer
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /*Load Menu Items and add the Push Notifications entry*/
    fun loadAccountLinks() {
        // A null navigation config and null settings both fall back to DEFAULT_ACCOUNT_MENU, so
        // some tag is always requested.
        val getLink = this.getConfigUseCase.getNavigationConfig()?.settings
            ?: DEFAULT_ACCOUNT_MENU
        linksUseCase.getCollectionItems(getLink)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ collection ->
                val currentList = collection.toMutableList()
                // The push notifications entry is appended after the fetched items, so it is
                // always last in the list.
                currentList.add(
                    LocalLinkItem(PushNotificationsItemType())
                )
                menuItems.postValue(currentList)
            },
                {
                    // Same mapping as the about menu: an HttpError becomes
                    // PageLoadState.HttpError, and anything else becomes UnknownError.
                    errorState.value =
                        (it as? HttpError)?.let(
                            PageLoadState::HttpError
                        ) ?: PageLoadState.UnknownError(
                            it
                        )
                }
            )
            .addTo(disposables)
    }

    companion object {
        private const val SKIP_DEFAULT_NULL = 1
        private const val DEFAULT_ACCOUNT_MENU = "account-menu"
    }
}
