package app.luna.modal.arkose

import androidx.activity.OnBackPressedCallback
import com.veltavo.luna.presentation.arkose.LunaArkoseFragment

/*
Callback that intercepts back presses on the Arkose screen and hands them to the fragment
 */
class ArkoseBackCallback(private val arkoseFragment: LunaArkoseFragment) : OnBackPressedCallback(true) {
    /**
     * The callback is enabled from creation, so every back press while it is registered cancels
     * the screen instead of using default handling.
     */
    override fun handleOnBackPressed() {
        arkoseFragment.cancelAndFinish()
    }
}
