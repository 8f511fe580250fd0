/*
 * Declares an interface with no members, which UserSubscriptionsRepository implements.
 */
package app.playback.entitlements

interface UserSubscriptionsUseCase
