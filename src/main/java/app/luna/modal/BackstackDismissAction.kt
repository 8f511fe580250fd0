/*
 * Dismisses the navigation host of the given backstack holder fragment when invoked, and does
 * nothing if there is no host.
 */
package app.luna.modal

import com.veltavo.luna.presentation.LunaBaseBackstackHolderFragment

internal class BackstackDismissAction(private val fragment: LunaBaseBackstackHolderFragment) : Function0<Unit> {
    override fun invoke() {
        LunaBaseBackstackHolderFragment.getNavigationHost(this.fragment)?.dismiss()
    }
}
