/*
 * Returns a new ExoPlayerLifecycleObserver with no dependencies. Sharing depends on how the
 * definition is registered.
 */
package app.di3

import com.veltavo.exoplayer.ExoPlayerLifecycleObserver

object LifecycleObserverFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ExoPlayerLifecycleObserver> {
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): ExoPlayerLifecycleObserver = ExoPlayerLifecycleObserver()
}
