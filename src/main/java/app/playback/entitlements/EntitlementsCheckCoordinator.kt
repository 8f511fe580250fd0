/*
 * Is built from a SonicRepository and a UserEntitlementsChecker, and declares no properties or
 * methods.
 */
package app.playback.entitlements

import app.sonic.SonicRepository

class EntitlementsCheckCoordinator(
    @Suppress("UNUSED_PARAMETER") sonicRepository: SonicRepository,
    @Suppress("UNUSED_PARAMETER") checkUserEntitlementsUseCase: UserEntitlementsChecker,
)
