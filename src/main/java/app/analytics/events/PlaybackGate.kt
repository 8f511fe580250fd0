/*
 * Decides whether a playback request must first go through sign-in, and either runs the caller's
 * action at once or holds it until the login flow ends. Each call fetches the auth view model and
 * Luna initializer again from the Koin root scope, then checks the item by its type. When the item
 * is gated, the code starts the auth flow through the injected callback and watches the view
 * model's login state. The held action runs only if login completes.
 */
package app.analytics.events

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.account.viewmodels.AuthViewModel
import app.article.model.CollectionItem
import app.article.model.ContentKind
import app.article.model.StatusBadge
import app.content.model.HeroContentItemModel
import app.content.model.HeroModel
import app.content.model.ListVideoModel
import app.di.KoinHelper
import app.itemdialog.ItemInfoDialogModel
import app.links.model.AuthResult
import app.luna.LunaInitializer
import app.luna.feature.LoginFeature
import app.luna.page.ResultState
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject

object PlaybackGate : KoinComponent {

    private var pendingCallback: (() -> Unit)? = null

    private var viewModel: AuthViewModel? = null
    private var lunaSdk: LunaInitializer? = null

    fun showIfEligible(
        context: Context,
        item: Any?,
        owner: LifecycleOwner?,
        callback: () -> Unit
    ) {
        viewModel = getKoin().rootScope.get()
        lunaSdk = getKoin().rootScope.get()

        // An item is gated only when its playback is disallowed and the user token is denied; a
        // missing Luna SDK or token counts as not denied. A null item is always gated, and an
        // unknown type never is.
        val shouldGate = item?.let{ m ->
            when(m){
                is CollectionItem -> {
                    m.kind == StatusBadge.LockedBadge &&
                            m.video?.playbackAllowed == false &&
                            lunaSdk?.lunaConfigurationDataStore?.userToken?.isDenied() ?: false
                }
                is ListVideoModel -> {
                    // Listings gate only live entries: isLive true, channel.playbackAllowed false
                    // and a denied token gate, while the same listing with isLive false plays at
                    // once.
                    if (m.isListing) {
                        m.isLive && m.channel?.playbackAllowed == false &&
                                lunaSdk?.lunaConfigurationDataStore?.userToken?.isDenied() ?: false

                    } else {
                        m.playbackAllowed == false &&
                                lunaSdk?.lunaConfigurationDataStore?.userToken?.isDenied() ?: false
                    }
                }
                is HeroContentItemModel -> {
                    m.playback?.playbackAllowed == false &&
                            lunaSdk?.lunaConfigurationDataStore?.userToken?.isDenied() ?: false
                }
                is HeroModel -> {
                    (m.type == StatusBadge.LockedBadge || m.isLive) && m.playbackAllowed == false &&
                            lunaSdk?.lunaConfigurationDataStore?.userToken?.isDenied() ?: false
                }

                is ItemInfoDialogModel -> {
                    m.isPlaybackAllowed == false &&
                            lunaSdk?.lunaConfigurationDataStore?.userToken?.isDenied() ?: false &&
                            m.favoriteType == ContentKind.VideosKind
                }

                else -> false
            }
        } ?: true

        if (shouldGate) {
            // Only one callback is held; a later gated call replaces it.
            pendingCallback = callback
            interactionService.onAuthModeSelected(context, ResultState.Success)
            val loginState = viewModel?.getLoginState()
            // With a null owner no observer is attached, so this call never runs the held
            // callback.
            owner?.let { loginState?.observe(it, object : Observer<AuthResult> {
                override fun onChanged(value: AuthResult) {
                    // Idle is skipped. The first other result ends the wait and runs the callback
                    // only for AuthCompleted, then detaches the observer and clears state.
                    if (value != AuthResult.AuthIdle) {
                        if (value == AuthResult.AuthCompleted) {
                            pendingCallback?.invoke()
                        }
                        loginState?.removeObserver(this)
                        pendingCallback = null
                        viewModel = null
                    }
                }
            }) }
        } else {
            callback()
        }
    }

    private val interactionService: LoginFeature.AuthModeCallback by inject()
    override fun getKoin(): Koin {
        return KoinHelper.getKoin()
    }
}
