/*
 * Creates a page loader fragment through the mobile backstack holder. The given fragment must be a
 * LunaBackstackHolderFragment; any other subclass makes the cast throw ClassCastException.
 */
package app.luna.modal

import com.veltavo.luna.mobile.presentation.LunaBackstackHolderFragment
import com.veltavo.luna.mobile.presentation.LunaPageLoaderFragment
import com.veltavo.luna.presentation.LunaBaseBackstackHolderFragment

internal class PageLoaderFragmentFactory(private val fragment: LunaBaseBackstackHolderFragment) : Function0<LunaPageLoaderFragment> {
    override fun invoke(): LunaPageLoaderFragment = (fragment as LunaBackstackHolderFragment).createPageLoaderFragment()
}
