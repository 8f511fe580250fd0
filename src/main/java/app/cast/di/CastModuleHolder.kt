/*
 * Declares the Koin module for the cast feature, mapping each type to either a single (created
 * once per container and shared) or a factory (rebuilt on every request). CastContext,
 * CastStateMonitor and CastFacade are created eagerly when the container starts, while other
 * singles are built on first lookup. Arguments written as get() are resolved by Koin from
 * constructor parameter types, so a new constructor parameter needs a matching definition. Some
 * singles are also bound to secondary types, so a lookup through either type returns the same
 * instance.
 */
package app.cast.di

import app.cast.dialog.CastDialogHandler
import app.cast.events.CastSessionListener
import app.cast.events.CastSessionTracker
import app.cast.facade.CastFacade
import app.cast.remote.ProgressListener
import app.cast.remote.RemoteMediaClientListener
import app.cast.state.CastStateProvider
import app.cast.state2.CastStateMonitor
import app.cast.tracks.CastAppIdReader
import app.cast.tracks.MainThreadSchedulerProvider
import app.cast.tracks.SchedulerProvider
import app.cast.player.RemoteCastPlayer
import cast.button.DefaultCastButtonBinder
import cast.status.CastStatusHandler
import org.koin.android.ext.koin.androidContext
import app.cast.tracks.Singleton
import app.cast2.CastMetadataProvider
import cast.audio.AudioTrackController
import cast.audio.CastAudioTrackController
import cast.button.CastButtonBinder
import cast.captions.CaptionTrackController
import cast.captions.CastCaptionTrackController
import cast.messaging.CastMessageChannel
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.dsl.onClose
import org.koin.dsl.onRelease

// Koin module wiring the cast components
object CastModuleHolder {
    /**
     * Extension lambda run against the Module being built; definitions and their bind, onRelease
     * and onClose hooks are registered in the order written. Three different types named
     * CastPlayer from separate packages appear, so they are spelled with full package names to
     * keep them apart.
     */
    private val CastModuleSetup: Module.() -> Unit = {
            single<CastContext>(createdAtStart = true, definition = CastContextProvider)
            this.single<CastStateMonitor>(createdAtStart = true,
                definition = CastContextWrapperDefinition).apply {
                    // When this singleton is released, CastStateListenerRemover detaches the
                    // monitor's state listener from the CastContext.
                    onRelease(CastStateListenerRemover)
                }
            single<SessionManager>(
                definition = SessionManagerDefinition)
            factory<LocalBroadcastManager>(definition = LocalBroadcastManagerDefinition)
            this.single<CastMetadataProvider>(
                definition = SessionManagerAdapterDefinition)
            factory<CastAppIdReader>(definition = ContextAdapterDefinition)
            factory<CastDialogHandler>(definition = EmptyServiceDefinition)
            factory<RemoteMediaClientListener>(definition = DefaultServiceDefinition)
            factory { CastSessionListener() }
            factory<SchedulerProvider> { MainThreadSchedulerProvider() }
            factory { CastSessionTracker(
                get(),
                get()
            )
            }
            this.single { app.cast.remote.CastPlayer(get(), get(), get()) }.apply {
                // The track controllers read the receiver's status through CastStatusHandler.
                bind(CastStatusHandler::class)
            }
            factory { ProgressListener() }
            this.single<CastAudioTrackController> {
                CastAudioTrackController(get(), get(), get(), get())
                }.apply {
                // A lookup for AudioTrackController returns this same singleton, not a new
                // controller.
                bind(AudioTrackController::class)
            }
            this.single<CastCaptionTrackController> {
                CastCaptionTrackController(get(), get(), get(), get()) }.apply {
                // Likewise, CaptionTrackController lookups resolve to this one caption controller
                // instance.
                bind(CaptionTrackController::class)
            }
            factory<CastButtonBinder> { DefaultCastButtonBinder(androidContext(), get()) }
            factory<app.cast.player.CastPlayer> { RemoteCastPlayer(get(), get()) }
            this.single<app.cast2.CastPlayer>(
                definition = DispatcherSingleton
            ).apply {
                // Also resolvable as CastStateProvider, so both types resolve to the same
                // singleton.
                bind(CastStateProvider::class)
            }
            this.single<CastFacade>(createdAtStart = true, override = true,
                definition = SessionHandler).apply {
                // override = true replaces any earlier CastFacade definition. ReleaseAction
                // runs when the instance is closed.
                onClose(ReleaseAction)
            }
            this.single<Singleton>(override = true,
                definition = CastAppIdProvider)
            this.single<CastMessageChannel>(
                definition = SessionWrapperDefinition)
    }
    /**
     * Builds the Module from the declaration; it has to be loaded into a Koin container before any
     * of these types can be resolved.
     */
    val module = module(moduleDeclaration = CastModuleSetup)
}
