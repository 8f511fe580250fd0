/*
 * Reacts to authentication results on the launcher screen. An idle result is ignored. A completed
 * result shows a success toast, hands partner data to AuthPartnerObserver and tracks the screen.
 * Failures either open the error screen or finish with a login failure.
 */
package app.settings.ui

import android.view.LayoutInflater
import app.ads.timeline.makeCustomToast
import app.article.model.PartnerAttributes
import app.databinding2.ToastMessageBinding
import app.links.model.AuthResult
import com.veltavo.tve.presentation.activities.AuthLauncherActivity
import androidx.lifecycle.Observer

class AuthStateObserver(private val activity: AuthLauncherActivity) : Observer<AuthResult> {
    override fun onChanged(t: AuthResult) {
        val authState = t as AuthResult

        // Only AuthInteractionClientError carries an errorType for the error screen. Every other
        // non-idle, non-completed result takes the generic login-failure path.
        when (authState) {
            AuthResult.AuthIdle -> {
                // no-op
            }

            AuthResult.AuthCompleted -> {
                with(activity) {
                    val messageRes = successMessageRes
                    val toastBinding = ToastMessageBinding.inflate(LayoutInflater.from(this))
                    toastBinding.message.setText(messageRes)
                    makeCustomToast(this, toastBinding.root)

                    // LiveData delivers a value it already holds as soon as the activity is
                    // started, so earlier partner data reaches AuthPartnerObserver at once. Each
                    // completed result registers another observer, and passing this observer lets
                    // AuthPartnerObserver clear the auth state.
                    partnerViewModel.partnerAttributes.observe(
                        activity,
                        AuthPartnerObserver<List<PartnerAttributes>>(activity, this@AuthStateObserver)
                    )

                    trackScreen(true)
                }
            }

            else -> when (authState) {
                is AuthResult.AuthInteractionClientError -> AuthLauncherActivity.openErrorScreen(activity, authState.errorType, this)
                else -> AuthLauncherActivity.finishWithLoginFailure(activity, this)
            }
        }
    }
}
