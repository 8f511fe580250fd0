/*
 * Implements UserSubscriptionsUseCase, is built from a SonicRepository, and adds no members.
 */
package app.playback.entitlements

import app.sonic.SonicRepository

class UserSubscriptionsRepository(
    @Suppress("UNUSED_PARAMETER") sonicRepository: SonicRepository,
) : UserSubscriptionsUseCase
