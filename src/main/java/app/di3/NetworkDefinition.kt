package app.di3

import org.koin.core.definition.Definition
import okhttp3.OkHttpClient

/**
 * Factory for a new [OkHttpClient] instance.
 */
internal val networkDefinition: Definition<OkHttpClient> = {
  OkHttpClient()
}
