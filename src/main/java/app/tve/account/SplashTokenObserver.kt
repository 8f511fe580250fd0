/*
 * Handles a new user token on the splash screen. It passes the token to the auth feature's update
 * use case and then checks the fragment's auth state. When authenticated, it shows a
 * provider-linked toast and calls initWithDeviceId with the value held in tokenLiveData. In any
 * other state it forwards to the activity.
 */
package app.tve.account

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import app.ads.timeline.makeCustomToast
import app.cast.auth.AuthState
import app.databinding2.ToastMessageBinding
import com.veltavo.ecl.ECL
import com.veltavo.tve.presentation.fragments.SplashFragment
import com.diy.watcher.R

class SplashTokenObserver<T>(private val splashFragment: SplashFragment) : Observer<T> {

        override fun onChanged(t: T) {
            val data = t as String
            splashFragment.sdkOf().authFeature.getUpdateUserTokenUseCase().execute(data)
            when (splashFragment.stateHolder.authState) {
                is AuthState.AuthenticatedState -> {
                    // No toast is shown when the fragment has no context.
                    splashFragment.context?.let {
                        it.makeCustomToast(
                            ToastMessageBinding.inflate(
                                LayoutInflater.from(
                                    it,
                                ),
                            ).apply {
                                message.setText(
                                    R.string.successful_tv_provider_link,
                                )
                            }.root,
                        )
                    }
                    // Nothing more happens if tokenLiveData holds null; otherwise the legacy
                    // device ID is cleared after initWithDeviceId runs with that value.
                    splashFragment.stateHolder.tokenLiveData.value?.let {
                        splashFragment.initWithDeviceId(it)
                        ECL.clearLegacyDeviceId()
                    }
                }
                else -> splashFragment.forwardToActivity()
            }
    }
}
