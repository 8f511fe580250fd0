package app.playback.auth

import app.account.flow.SonicTokenSaver

/**
 * Keeps the given SonicTokenSaver as a private property of this instance.
 */
class UpdateUserTokenUseCase(private val authRepository: SonicTokenSaver) {

    /**
     * Makes [token] the user's token, stored and sent with the content API requests.
     */
    fun execute(token: String) = authRepository.saveUserToken(token)
}
