/*
 * Koin definition exposing the device's Android API level, Build.VERSION.SDK_INT, as an Int.
 */
package app.di3

import android.os.Build
import org.koin.core.parameter.DefinitionParameters

val SdkVersionFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> Int = { _, _ ->
    Build.VERSION.SDK_INT
}
