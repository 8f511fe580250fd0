/*
 * Builds a TrackLabelFormatter for Koin around the Context that the scope resolves without a
 * qualifier.
 */
package app.di3

import android.content.Context
import app.cast.track.TrackLabelFormatter

object ContextBoundFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, TrackLabelFormatter> {
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): TrackLabelFormatter = TrackLabelFormatter(p1.get(Context::class, null, null))
}
