/*
 * Exposes the SonicTokenSaver it is built with as a public read-only property.
 */
package app.playback.auth

import app.account.flow.SonicTokenSaver

class AuthRepositoryProvider(val authRepository: SonicTokenSaver)
