/*
 * On a false signal, compares the user token stored in the splash preferences with the current
 * user id and saves the id when none is stored or it differs. The resulting flag is delivered on
 * the main thread to OnboardingStateConsumer, errors go to the view model's error display, and the
 * subscription joins the view model's disposables. A true signal does nothing.
 */
package app.account.viewmodels

import app.common.rx.DisposableExtensions
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SplashTokenConsumer(val viewModel: SplashScreenViewModel) : Consumer<Boolean> {
    override fun accept(boolean: Boolean) {
        if (boolean.not()) {
            val splashUserTokenState = viewModel.splashUserTokenState
            val repository = splashUserTokenState.tokenStore
            val storedToken = repository.splashScreenSharedPreferences.prefs.getString("SPLASH_SCREEN_USER_TOKEN", "") as String
            // blockingFirst holds the calling thread until the user id stream emits, and throws if
            // it completes without a value.
            val userId = repository.lunaSDK.userProfileRepository.getUserId().blockingFirst()
            val tokens = Pair(storedToken, userId)
            val first = tokens.first
            // Only a stored token that differs from the current user counts as a change
            var tokenChanged = false
            // An empty stored token means none was saved yet, so the id is stored without counting
            // as a change.
            if (first == "") {
                splashUserTokenState.tokenStore.saveUserToken(tokens.second)
            } else if (first != tokens.second) {
                splashUserTokenState.tokenStore.saveUserToken(tokens.second)
                tokenChanged = true
            }
            val disposable = Single.just(tokenChanged)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(OnboardingStateConsumer(viewModel), FunctionConsumer(DisplayErrorFunction(viewModel)))
            DisposableExtensions.addTo(disposable, viewModel.disposables)
        }
    }
}
