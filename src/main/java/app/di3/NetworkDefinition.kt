package app.di3

import org.koin.core.definition.Definition
import t.e0

/**
 * Factory for a new [e0] instance.
 */
internal val networkDefinition: Definition<e0> = {
  e0()
}
