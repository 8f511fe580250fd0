package app.di3

import v.b.c.k.b

/**
 * Qualifier that HelperFactory uses to reach the player session scope.
 */
object PlayerScopes {
    // Qualifier of the player scope.
    val playerScope = b("scope_player")
}
