/*
 * Common contract for init steps: one suspending execute call receiving the client params.
 */
package app.sonic.init

import app.sonicclient.SonicClient

interface SonicTask {

  suspend fun execute(params: SonicClient.Params)

}
