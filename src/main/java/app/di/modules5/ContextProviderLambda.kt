package app.di.modules5

import android.content.Context
import app.di.KoinHelper
import org.koin.core.parameter.DefinitionParameters

// Hands the context on as definition parameters
class ContextProviderLambda(private val context: Context) : Function0<DefinitionParameters> {
    /**
     * Runs at each resolution and wraps the held context as the only parameter.
     */
    override fun invoke(): DefinitionParameters =
        KoinHelper.parametersOf(context)

}
