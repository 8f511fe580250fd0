/*
 * Rx mapping step that rebuilds an OnboardingState from only the header title and body of the
 * incoming one, checking each text on its own. For example, a title of spaces with body "Hi"
 * yields the resource title and "Hi".
 */
package app.account.viewmodels

import android.content.Context
import app.links.data.OnboardingState
import com.diy.watcher.R
import io.reactivex.functions.Function

class WelcomeMessageMapper(val context: Context) : Function<OnboardingState, OnboardingState> {
    override fun apply(state: OnboardingState): OnboardingState {
        // Blank texts fall back to the bundled strings
        val headerTitle = state.welcomeHeaderTitle.takeIf { it.isBlank().not() }
            ?: context.resources.getString(R.string.link_tv_provider_title)
        val bodyMessage = state.welcomeBodyMessage.takeIf { it.isBlank().not() }
            ?: context.resources.getString(R.string.link_tv_provider_body_footer)
        return OnboardingState(headerTitle, bodyMessage)
    }
}
