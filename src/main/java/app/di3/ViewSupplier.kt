package app.di3

import android.view.View
import app.di.KoinHelper
import org.koin.core.parameter.DefinitionParameters

// Supplies the definition parameters built from the player view
class ViewSupplier(private val view: View) : () -> DefinitionParameters {
    /**
     * Each call asks KoinHelper for parameters built from the same stored view.
     */
    override fun invoke(): DefinitionParameters {
        return KoinHelper.viewParameters(view)
    }
}
