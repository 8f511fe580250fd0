package app.luna.modal

import androidx.appcompat.app.AppCompatActivity
import app.luna.LunaInitializer
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

/**
 * Base of the Luna screens. LunaSanityChecker watches every BaseActivity: a LunaAvailability
 * activity whose [clientId] is true has its fragments watched, and another one that
 * [requiresLunaInit] restarts the app when Luna isn't initialized.
 */
abstract class BaseActivity : AppCompatActivity() {

    open val clientId: Boolean
        get() = false

    open val requiresLunaInit: Boolean
        get() = false

    val lunaSDK: LunaInitializer by inject()

    /**
     * Subscriptions tied to this screen, disposed with it.
     */
    val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
