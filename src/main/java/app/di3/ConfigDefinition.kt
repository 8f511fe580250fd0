package app.di3

import f.a.b0.lifecycle.Toggles
import org.koin.core.definition.Definition

/**
 * Definition for the [Toggles] object.
 */
internal val configDefinition: Definition<Toggles> = {
  Toggles
}
