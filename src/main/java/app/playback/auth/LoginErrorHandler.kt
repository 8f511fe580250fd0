/*
 * Is built from a SonicTokenSaver and an ErrorMapper, and declares no members.
 */
package app.playback.auth

import app.account.flow.SonicTokenSaver
import app.error.ErrorMapper

class LoginErrorHandler(
    authRepository: SonicTokenSaver,
    lunaErrorMapper: ErrorMapper,
)
