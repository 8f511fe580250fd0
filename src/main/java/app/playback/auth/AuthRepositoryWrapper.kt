package app.playback.auth

import app.account.flow.SonicTokenSaver

/** Holds [SonicTokenSaver] */
class AuthRepositoryWrapper(val authRepository: SonicTokenSaver)
