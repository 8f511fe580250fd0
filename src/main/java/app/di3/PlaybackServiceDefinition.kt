package app.di3

import app.remoteconfig.RemoteConfigLoader
import org.koin.core.definition.Definition

/**
 * Definition for the [RemoteConfigLoader].
 */
internal val playbackServiceDefinition: Definition<RemoteConfigLoader> = {
  RemoteConfigLoader(
    firebaseManager = get(),
    gson = get(),
    buildInfo = get()
  )
}
