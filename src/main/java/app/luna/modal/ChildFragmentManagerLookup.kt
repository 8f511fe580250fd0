/*
 * Supplies the child FragmentManager of the given backstack holder fragment, reading it when
 * invoked rather than when constructed.
 */
package app.luna.modal

import androidx.fragment.app.FragmentManager
import com.veltavo.luna.presentation.LunaBaseBackstackHolderFragment

internal class ChildFragmentManagerLookup(private val fragment: LunaBaseBackstackHolderFragment) : Function0<FragmentManager> {
    override fun invoke(): FragmentManager = fragment.childFragmentManager
}
