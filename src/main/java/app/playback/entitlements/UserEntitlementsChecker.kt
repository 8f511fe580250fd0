package app.playback.entitlements

import io.reactivex.Single

/** Queries the subscription backend to determine whether the current user has active entitlements. */
interface UserEntitlementsChecker {
    /**
     * The Single emits exactly one Boolean, or an error in its place.
     */
    fun hasEntitlements(): Single<Boolean>
}
