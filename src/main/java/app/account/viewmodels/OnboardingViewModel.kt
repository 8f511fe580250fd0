/*
 * Holds onboarding screen state in LiveData and, from construction on, follows the SDK's
 * login-state stream. Every holder and the CompositeDisposable are assigned before the
 * subscription starts, so an emission delivered during subscribe already finds them set. The
 * subscription is added to the composite, and onCleared disposes it, which ends the stream once
 * the view model is discarded.
 */
package app.account.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.article.model.Image
import app.common.rx.DisposableExtensions
import app.image.glide.SingleEventLiveData
import app.links.data.OnboardingState
import app.links.data.WelcomePageLoader
import app.luna.LunaInitializer
import app.subscription.model.Entitlement
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

public class OnboardingViewModel : ViewModel {
    public var subscribed : Boolean = false
    public val disposables : CompositeDisposable
    public val entitlement : MutableLiveData<Entitlement>
    public val images : MutableLiveData<List<Image>>
    public val errorEvent : SingleEventLiveData<Throwable>
    public val onboardingState : MutableLiveData<OnboardingState>
    public val errorState : MutableLiveData<Throwable>
    private val sdk : LunaInitializer
    public val onboardingStateUseCase : WelcomePageLoader

    public constructor(lunaSDK : LunaInitializer, onboardingStateUseCase : WelcomePageLoader) {
        this.sdk = lunaSDK
        this.onboardingStateUseCase = onboardingStateUseCase
        this.disposables = CompositeDisposable()
        this.entitlement = MutableLiveData()
        this.images = MutableLiveData()
        this.errorEvent = SingleEventLiveData()
        this.onboardingState = MutableLiveData()
        this.errorState = MutableLiveData()
        // Rx subscribe passes each login state to the first consumer and a stream error to the
        // second; both are built with this view model.
        val disposable : Disposable = this.sdk.authFeature.observeLoginState().subscribe(StateConsumer(this), ErrorConsumer2(this))
        DisposableExtensions.addTo(disposable, this.disposables)
    }

    /**
     * Disposing the composite stops the login-state subscription, and a disposed
     * CompositeDisposable also disposes anything added to it afterwards.
     */
    protected override fun onCleared() {
        this.disposables.dispose()
        return
    }
}
