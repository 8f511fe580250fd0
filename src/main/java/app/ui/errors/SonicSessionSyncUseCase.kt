/*
 * Takes the repository as a plain constructor argument, with no property or method.
 */
package app.ui.errors

import app.sonic.SonicRepository

class SonicSessionSyncUseCase(
  sonicRepository: SonicRepository
)
