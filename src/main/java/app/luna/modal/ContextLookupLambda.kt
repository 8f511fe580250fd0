/*
 * Wraps the held context as Koin injection parameters for a definition lookup.
 */
package app.luna.modal

import android.content.Context
import org.koin.core.parameter.parametersOf

internal class ContextLookupLambda(private val context: Context) : Function0<Any?> {
    override fun invoke(): Any? = parametersOf(context)
}
