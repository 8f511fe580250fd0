package app.playback.auth

import app.account.flow.SonicTokenSaver

/**
 * The logout use case: keeps the SonicTokenSaver that stores the token the logout answers with.
 */
class AuthRepositoryHolder(val authRepository: SonicTokenSaver)
