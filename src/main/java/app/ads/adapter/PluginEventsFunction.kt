/*
 * Builds the single stream of playback events that the adapter emits for a plugin's player API. It
 * picks a playhead provider by stream type and wraps it in a PluginEventsFacade together with the
 * host's heartbeat step, seek-reason mapper and schedulers. It then merges the host's subjects and
 * callbacks with the API's own observables. Each merged event is paired with a corrected playhead
 * and converted to an optional adapter event, and only successful results are unwrapped and
 * emitted.
 */
package app.ads.adapter

import ads.vast.common.Result2 as OptionalResult
import app.ad.pause.AdapterEventExtractor
import app.ad.pause.LunaPlayerPluginEvents
import app.ad.pause.PluginEventsFacade
import app.playback.event.PlaybackEvent as PlayerEvent
import app.playback.model.StreamType
import app.playback.playhead.ExtendedPlayheadProvider
import app.playback.playhead.PlayerApiPlayheadProvider
import io.reactivex.Observable
import player.plugin.PlayerApi

/**
 * The class is a plain function type taking an API and a stream type. Every other input comes from
 * members of the host adapter.
 */
class PluginEventsFunction(private val pluginHost: PlaybackAdapter) : Function2<PlayerApi, StreamType, Observable<PlayerEvent>> {


	override fun invoke(pluginPlayerApi: PlayerApi, streamType: StreamType): Observable<PlayerEvent> {
		with(pluginHost) {
			// VOD reads the playhead straight from the API, while LIVE uses the extended provider.
			// The when has no else branch, so it must cover every StreamType value to compile.
			val positionProvider = when (streamType) {
				StreamType.VOD -> PlayerApiPlayheadProvider(pluginPlayerApi)
				StreamType.LIVE -> ExtendedPlayheadProvider(pluginPlayerApi)

			}

			val events = PluginEventsFacade(
					heartbeatStep = config.heartbeatStep,
					playheadPositionProvider = positionProvider,
					lunaPlayerToDomainExt = seekReasonMapper,
					schedulerProvider = schedulerProvider
			)

			// These are local names for the host's event sources, read from the host each time
			// invoke runs.
			val playerStates = playerStateSubject
			val videoRenderFormats = videoRendererFormatSubject
			val clicks = adClickedSubject
			val showFloating = coreAdCallbacks.observeVisibility()
			val showFail = coreAdCallbacks.observeEvents()
			val castState = castConnectedSubject
			val errorExits = exitedSubject

			// one shared subscription feeds both the state events and the progress events
			val sharedVideoPlayerStates = playerStates.share()

			// With mergeDelayError, the remaining sources keep emitting when one of them fails.
			// The error is delivered only after every source has terminated.
			val playerEvents = Observable.mergeDelayError(
					listOf(
							sharedVideoPlayerStates.map(LunaPlayerPluginEvents::toPlayerStateEvent),
							events.progress(playerEvents = sharedVideoPlayerStates),
							videoRenderFormats.map(LunaPlayerPluginEvents::toVideoFormatEvent),
							clicks.map(LunaPlayerPluginEvents::toEmptyEvent),
							events.pauseAdStatus(showFloating, showFail),
							events.closedCaptionState(
									pluginPlayerApi.observeMuted(),
									pluginPlayerApi.observeQuality()
							),
							pluginPlayerApi.observeAdInfo().map(LunaPlayerPluginEvents::toAudioLanguageEvent),
							pluginPlayerApi.observeSession().observeOn(
									schedulerProvider.mainThread2()
							).map(LunaPlayerPluginEvents::toFullScreenEvent),
							pluginPlayerApi.observeVolume().map(LunaPlayerPluginEvents::toVolumeChangedEvent),
							castState.filter(LunaPlayerPluginEvents::isTrue).map(LunaPlayerPluginEvents::toReadyEvent),
							errorExits.map(LunaPlayerPluginEvents::toErrorEvent)
					)
			)

			// The playhead is attached and corrected before conversion. Events whose conversion is
			// not a Success are dropped by ofType before the extractor unwraps the value.
			return playerEvents
					.let { with(events) { it.pairWithPlayhead().correctPlayhead() } }
					.map<OptionalResult<PlayerEvent>> { LunaPlayerPluginEvents.toAdapterEvent(events, it) }
					.ofType(OptionalResult.Success::class.java)
					.map(AdapterEventExtractor<Any, Any>())
		}
	}
}
