/*
 * Resolves the PlaybackStartupTracker from the held Koin scope on every invoke, looking up the
 * definition registered without a qualifier.
 */
package app.discovery.player.presenter

import app.mapping.PlaybackStartupTracker
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class SettingsProvider(
    private val scope: Scope,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<PlaybackStartupTracker> {

    // the qualifier and parameters are not forwarded
    override fun invoke(): PlaybackStartupTracker =
        scope.get(
            PlaybackStartupTracker::class,
            null,
            null
        )

}
