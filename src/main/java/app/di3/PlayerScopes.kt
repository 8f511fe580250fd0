package app.di3

import org.koin.core.qualifier.StringQualifier

/**
 * Qualifier that HelperFactory uses to reach the player session scope.
 */
object PlayerScopes {
    // Qualifier of the player scope.
    val playerScope = StringQualifier("scope_player")
}
