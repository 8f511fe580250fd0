package app.language.update

import app.sonic.SonicRepository

/**
 * Only exposes the given SonicRepository as a public property.
 */
class SonicRepositoryWrapper(val sonicRepository: SonicRepository)
