/*
 * Passes the onboarding flag to handleAuthState with no entitlement, so only the version check or
 * the onboarding branch applies.
 */
package app.account.viewmodels

import io.reactivex.functions.Consumer

class OnboardingStateConsumer(private val viewModel: SplashScreenViewModel) : Consumer<Boolean> {

    override fun accept(showOnBoarding: Boolean) {
        viewModel.handleAuthState(null, showOnBoarding)
    }
}
