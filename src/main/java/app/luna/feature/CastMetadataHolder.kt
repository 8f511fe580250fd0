package app.luna.feature

import app.playback.LoginConfigHolder

/**
 * Feature used to interact with Chromecast stack.
 */
class CastMetadataHolder(
    getCastConnectionMetadataUseCase: LoginConfigHolder,
) {
    /**
     * Use case for getting the cast connection metadata.
     */
    val castConnectionMetadataUseCase = getCastConnectionMetadataUseCase
}
