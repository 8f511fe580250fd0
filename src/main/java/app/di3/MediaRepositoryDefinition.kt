package app.di3

import app.mapping.ResourceHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Factory for the [ResourceHelper].
 */
internal val mediaRepositoryDefinition: Definition<ResourceHelper> = {
  ResourceHelper(
    context = androidContext()
  )
}
