package app.sonic.init

import app.sonic2.SonicRepository

interface SonicTask {

  /**
   * Suspending, so callable only from a coroutine or suspend function.
   */
  suspend fun execute(params: SonicRepository.Params)

}
