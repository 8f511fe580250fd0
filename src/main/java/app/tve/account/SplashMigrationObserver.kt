/*
 * Shows the splash migration text while the observed Boolean is true and removes it with GONE when
 * false; other values throw.
 */
package app.tve.account

import android.view.View
import androidx.lifecycle.Observer
import com.veltavo.tve.presentation.fragments.SplashFragment

class SplashMigrationObserver<T>(private val splashFragment: SplashFragment) : Observer<T> {

        override fun onChanged(t: T) {
            val data: Boolean = t as Boolean
            splashFragment.binding.migrationText.visibility = if (data) View.VISIBLE else View.GONE
        }
    }
