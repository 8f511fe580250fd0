/*
 * Keeps a CastAvailabilityChecker and a Context as read-only properties, with no other members.
 */
package app.cast.auth

import android.content.Context

class CastAvailabilityHolder (val castAvailabilityChecker: CastAvailabilityChecker, val context: Context) {
} // CastAvailabilityHolder
