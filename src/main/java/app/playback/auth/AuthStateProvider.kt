/*
 * Implements AuthStateSource, is built from a SonicTokenSaver, and adds no members of its own.
 */
package app.playback.auth

import app.account.flow.SonicTokenSaver

class AuthStateProvider(
    @Suppress("UNUSED_PARAMETER") authRepository: SonicTokenSaver,
) : AuthStateSource
