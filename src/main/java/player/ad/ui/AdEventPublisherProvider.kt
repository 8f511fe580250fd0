/*
 * Resolves the PlayerEvent subject holder from a Koin scope using the given qualifier.
 * PlayerAdView uses it as a lazy initializer, so resolution waits until first access.
 */
package player.ad.ui

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import app.player.SubjectHolder
import player.plugin.event.PlayerEvent

internal class AdEventPublisherProvider(
    private val koinInstance: Scope,
    private val qualifier: Qualifier?
) : () -> SubjectHolder<PlayerEvent>
{
    /**
     * Always null, so the definition is resolved without parameters.
     */
    private val parameters: (() -> DefinitionParameters)? = null

    override fun invoke(): SubjectHolder<PlayerEvent> =
        koinInstance.get(SubjectHolder::class, qualifier, parameters)
}
