/*
 * Wraps the given Context in a read-only property and defines nothing else.
 */
package app.cast.auth

import android.content.Context

class CastAvailabilityChecker(val context: Context) {
} // CastAvailabilityChecker
