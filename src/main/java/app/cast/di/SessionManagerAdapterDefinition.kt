/*
 * Builds the CastMetadataProvider singleton around the container's SessionManager, which is taken
 * from the CastContext singleton, so the provider works against the same SessionManager as every
 * other consumer.
 */
package app.cast.di

import app.cast2.CastMetadataProvider
import com.google.android.gms.cast.framework.SessionManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionManagerAdapterDefinition : Function2<Scope, DefinitionParameters, CastMetadataProvider> {
    override fun invoke(
        single : Scope,
        it : DefinitionParameters
    ): CastMetadataProvider {
        return CastMetadataProvider(
            single.get(
                SessionManager::class, null, null)
        )
    }
}
