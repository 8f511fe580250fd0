/*
 * Koin definition for VideoAboutToEndManager, built from three dependencies resolved from the
 * scope.
 */
package app.di3

import com.veltavo.exoplayer.VideoAboutToEndManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This is declared as a typed lambda value rather than an object, but it has the same Function2
 * type as the object-based definitions. The underscore discards the definition parameters.
 */
val VideoAboutToEndDefinition: Function2<Scope, DefinitionParameters, VideoAboutToEndManager> =
    { scope: Scope, _: DefinitionParameters ->
        VideoAboutToEndManager(
            playerEventsCoordinator = scope.get(),
            playerTimeConversionUtil = scope.get(),
            playbackPositionObserver = scope.get()
        )
    }
