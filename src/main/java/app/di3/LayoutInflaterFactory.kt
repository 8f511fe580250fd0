/*
 * Koin definition returning the LayoutInflater for the Context given as the first definition
 * parameter.
 */
package app.di3

import android.content.Context
import android.view.LayoutInflater
import org.koin.core.parameter.DefinitionParameters

val LayoutInflaterFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> LayoutInflater = { _, (context: Context) ->
    LayoutInflater.from(context)
}
