/*
 * Is built from a UserSubscriptionsUseCase and declares no properties or methods.
 */
package app.playback.entitlements

class UserSubscriptionsCoordinator(
    @Suppress("UNUSED_PARAMETER") getUserSubscriptionsUseCase: UserSubscriptionsUseCase,
)
