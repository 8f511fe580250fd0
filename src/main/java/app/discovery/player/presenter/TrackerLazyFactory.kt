/*
 * Resolves a FullScreenHolder from the given Koin scope on each invoke, passing the stored
 * parameters function through as the Koin parameters definition.
 */
package app.discovery.player.presenter

import app.fullscreen.FullScreenHolder
import org.koin.core.scope.Scope

class TrackerLazyFactory(
    val scope: Scope,
    qualifier: org.koin.core.qualifier.Qualifier?,
    val parameters: (() -> Any?)?
) : Function0<FullScreenHolder> {
    // The lookup always runs without a qualifier.
    val qualifier: org.koin.core.qualifier.Qualifier? = null

    override fun invoke() = scope.get<FullScreenHolder>(FullScreenHolder::class, qualifier, parameters as org.koin.core.parameter.ParametersDefinition?)
}
