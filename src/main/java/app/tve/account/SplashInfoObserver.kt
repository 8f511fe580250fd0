/*
 * Passes each emitted auth state to the splash fragment for rendering; values that are not
 * AuthState throw on the cast.
 */
package app.tve.account

import androidx.lifecycle.Observer
import app.settings.AuthState
import com.veltavo.tve.presentation.fragments.SplashFragment

class SplashInfoObserver<T>(private val fragment: SplashFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val authState = value as AuthState
        fragment.renderState(authState)
    }
}
