/*
 * Turns coordinator module events into video-view beacons and sends them. Stream metadata that
 * names a video-view endpoint starts a request stream, and its SendBeacon events go into a hot
 * subject. That subject feeds both the public output and an internal dispatcher, which sends each
 * beacon through the repository unless the rules below skip it.
 */
package videoview.beacon.module

import ad.obstruction.CoordinatorApi
import ad.obstruction.OmsdkModule
import ads.vast.common.Result2 as OptionalResult
import ads.vast.common.Url
import app.ads.timeline.buildVideoViewRequest
import app.ads.timeline.switchOnLoadedMetadata
import app.playback.model.SeekStepProvider
import app.playback.model.StreamType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class VideoViewBeaconModule(
    private val videoViewBeaconTimeline: SeekStepProvider,
    private val vodBeaconsSuppressed: Boolean,
    private val liveBeaconsSuppressed: Boolean,
    private val videoViewRepository: VideoViewRepository,
    coordinatorApi: CoordinatorApi
) : OmsdkModule<VideoViewModuleOutputEvent> {

  /**
   * Holds the configuration so that a module can be built once a coordinator API is supplied.
   */
  class VideoViewBeaconModuleFactory(
      private val videoViewBeaconTimeline: SeekStepProvider,
      private val vodBeaconsSuppressed: Boolean,
      private val liveBeaconsSuppressed: Boolean,
      private val videoViewRepository: VideoViewRepository
  ) : OmsdkModule.ModuleFactory {
    override fun create(coordinatorApi: CoordinatorApi): OmsdkModule<VideoViewModuleOutputEvent> =
        VideoViewBeaconModule(
            videoViewBeaconTimeline,
            vodBeaconsSuppressed,
            liveBeaconsSuppressed,
            videoViewRepository,
            coordinatorApi
        )
  }

  /**
   * These are declared before init because Kotlin runs initializers in order, and the init block
   * subscribes through both.
   */
  private val beaconSubject = PublishSubject.create<VideoViewModuleOutputEvent.SendBeacon>()
  private val disposables = CompositeDisposable()

  init {
    // Errors and completion from upstream are forwarded to the subject, so an error also ends the
    // output stream.
    coordinatorApi.moduleEvents
        .switchOnLoadedMetadata {
          val videoViewEndpoint = it.streamInfo?.videoView
          when {
            // With no endpoint the inner stream is empty, so this metadata produces no beacons.
            videoViewEndpoint.isNullOrEmpty() -> Observable.empty()
            else -> {
              // Only the first endpoint is used; an endpoint E becomes the template
              // E&ct={ct}&init={init}.
              val template = com.damnhandy.uri.template.UriTemplate.fromTemplate(videoViewEndpoint.first() + "&ct={ct}&init={init}")
              // the request stream works on its own, freshly created beacon timeline
              buildVideoViewRequest(coordinatorApi.moduleEvents, template, SeekStepProvider())
                  .ofType(OptionalResult.Success::class.java)
                  .map(SendBeaconExtractor<OptionalResult.Success<*>, VideoViewModuleOutputEvent.SendBeacon>())
            }
          }
        }.subscribe(
            { beaconSubject.onNext(it) },
            { beaconSubject.onError(it) },
            { beaconSubject.onComplete() }
        ).addTo(disposables)
    // Every beacon also reaches output, even when the dispatch step below does not send it.
    beaconSubject.subscribe {
      dispatchVideoViewBeacon(it.event.streamType, it.beacon.request.url)
    }.addTo(disposables)
  }

  private fun dispatchVideoViewBeacon(streamType: StreamType, beaconUrl: Url) {
    // If the injected timeline has no seek steps, nothing is sent for any stream type.
    if (videoViewBeaconTimeline.getSeekSteps().isEmpty()) {
      return
    }
    when (streamType) {
      StreamType.VOD -> {
        if (!vodBeaconsSuppressed) {
          videoViewRepository.sendBeacon(beaconUrl)
          Timber.d("VideoView Beacon Sent | ${beaconUrl.location}")
        }
      }
      StreamType.LIVE -> {
        if (!liveBeaconsSuppressed) {
          videoViewRepository.sendBeacon(beaconUrl)
          Timber.d("VideoView Beacon Sent | ${beaconUrl.location}")
        }
      }
    }
  }

  /**
   * A PublishSubject does not replay, so a subscriber sees only the beacons emitted after it
   * subscribes.
   */
  override val output: Observable<out VideoViewModuleOutputEvent>
    get() = beaconSubject

  /**
   * Disposing first stops upstream delivery; completing the subject then tells output subscribers
   * that no more beacons will come.
   */
  override fun release() {
    disposables.dispose()
    beaconSubject.onComplete()
  }
}
