package app.playback.auth

import app.account.flow.SonicTokenSaver

/** Holds [SonicTokenSaver] */
class AuthRepositoryWrapper(private val authRepository: SonicTokenSaver)
