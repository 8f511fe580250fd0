/*
 * Is built from a SonicTokenSaver and an ErrorMapper, with no members declared.
 */
package app.playback.auth

import app.account.flow.SonicTokenSaver
import app.error.ErrorMapper

class SessionErrorHandler(
    authRepository: SonicTokenSaver,
    @Suppress("UNUSED_PARAMETER") lunaErrorMapper: ErrorMapper,
)
