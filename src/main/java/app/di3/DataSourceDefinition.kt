package app.di3

import f.a.b0.network.ConnectivityHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Factory for the [ConnectivityHolder].
 */
internal val dataSourceDefinition: Definition<ConnectivityHolder> = {
  ConnectivityHolder(
    androidContext()
  )
}
