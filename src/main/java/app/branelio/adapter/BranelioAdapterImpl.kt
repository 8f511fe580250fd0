/*
 * Bridges pause-ad overlay events to AppCore and turns core microsite callbacks into
 * MicrositeEvent values on adapterEvents. Construction calls startBlCore: if the core already has
 * a listener, the adapter subscribes to overlay events at once; otherwise it calls initialize and
 * waits for BranelioCoreListener callbacks. Once subscribed, each overlay event is handled on the
 * main scheduler and becomes a showAd call with a JSON payload or a player-state notification. A
 * failed initialization retries until three initialize calls have been made, then errors
 * adapterEvents.
 */
package app.branelio.adapter

import ads.vast.common.SchedulerProvider
import android.content.Context
import io.reactivex.rxkotlin.addTo as addToComposite
import app.core2.AppCore
import app.core2.CoreListener
import app.di.koin.KoinAccessor
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import org.koin.core.Koin
import zendavio.overlay.PauseAdOverlay
import zendavio.overlay.PauseAdOverlay.OverlayEvent.PlayerStateChange
import zendavio.overlay.PauseAdOverlay.OverlayEvent.ShowAd
import java.lang.ref.WeakReference

/**
 * Forwards the pause-ad presenter events to the BLCore and publishes the microsite events.
 * Starting the BLCore is retried up to three times before the adapter events fail.
 */
class BranelioAdapterImpl(
  private val appContext: Context,
  private val blCore: AppCore = AppCore.sharedManager(),
  override val koinInstance: Koin,
  private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
) : BranelioAdapter, KoinAccessor {

  /**
   * After onError this subject terminates, so subscribers get no further microsite events.
   */
  private val adapterEvents = PublishSubject.create<BranelioAdapter.MicrositeEvent>()

  private val disposables = CompositeDisposable()
  /**
   * Set to true when the adapter subscribes to overlay events, either at once or after a
   * successful initialize.
   */
  private var initialized = false
  /**
   * Counts initialize calls and is compared with 3 in onCoreInitialized.
   */
  private var retryCount = 0


  /**
   * Declared after adapterEvents because the listener takes that subject at construction.
   */
  private val coreListener: BranelioCoreListener = BranelioCoreListener(adapterEvents, this)

  private val braneLioPresenterEvents = PublishSubject.create<PauseAdOverlay.OverlayEvent>()

  /**
   * Runs after the properties above, so coreListener and braneLioPresenterEvents already exist
   * when startBlCore uses them.
   */
  init {
    startBlCore(coreListener, appContext)
  }

  private fun startBlCore(coreListener: BranelioCoreListener?, context: Context?) {
    // A core that already has a listener is treated as started: initialize is skipped, retryCount
    // is left unchanged, and the existing listener is replaced by this adapter's own.
    if (initialized || blCore.listener != null) {
      initialized = true
      braneLioPresenterEvents
        .observeOn(schedulerProvider.main())
        .subscribe({ this.onModuleToAdapterEvents(it) }, this::onError).addToComposite(disposables)
      blCore.listener = this.coreListener
      return
    }
    // Incremented before initialize, so the first attempt sets it to 1.
    retryCount += 1
    blCore.initialize(context, coreListener)
  }

  /**
   * Forwards subscription errors to adapterEvents, which terminates that stream.
   */
  fun onError(e: Throwable) {
    adapterEvents.onError(e)
    "Error on onModuleToAdapterEvents  $e"
  }


  /**
   * Translates core callbacks: microsite callbacks become adapter events, and initialization
   * results go to onCoreInitialized.
   */
  class BranelioCoreListener(
    val braneLioAdapterToModuleEvents: PublishSubject<BranelioAdapter.MicrositeEvent>,
    private val braneLioAdapterImpl: BranelioAdapterImpl
  ) : CoreListener {
    override fun onMicrositeOpened() {
      braneLioAdapterToModuleEvents.onNext(BranelioAdapter.MicrositeEvent.BLMicrositeDidOpen)
    }

    override fun onMicrositeClosed() {
      braneLioAdapterToModuleEvents.onNext(BranelioAdapter.MicrositeEvent.BLMicrositeClosed)
    }

    override fun onInitialized(name: String?) {
      "BLCore is initialized $name"
      braneLioAdapterImpl.onCoreInitialized(true)
    }

    /**
     * The retry decision in onCoreInitialized runs before the core's listener is cleared.
     */
    override fun onInitializationFailed(error: String?, errorData: String?) {
      braneLioAdapterImpl.onCoreInitialized(false)
      braneLioAdapterImpl.blCore.listener = null
    }

    /**
     * The remaining callbacks are ignored.
     */
    override fun onManifestRequested() {}
    override fun onManifestLoaded() {}
    override fun onManifestUnavailable() {}
    override fun onAdRequested() {}
    override fun onAdLoaded() {}
    override fun onAdUnavailable() {}
    override fun onOverlayOpen() {}
    override fun onOverlayClose() {}
    override fun onDestroy() {}

  }


  fun onModuleToAdapterEvents(event: PauseAdOverlay.OverlayEvent) = when (event) {
    is ShowAd -> {
      // The core receives the overlay view only through a weak reference.
      val container = WeakReference(event.view)
      val payload = SerializedBranelioAdPayload("branelio", SerializedBranelioAdPayload.Companion(event.creative))
      // With url "u" this gives {"apiFramework":"branelio","companion":{"url":"u"}}; null fields
      // are dropped.
      val json = ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL).writeValueAsString(payload)
      blCore.showAd(json, container)
    }
    is PlayerStateChange -> blCore.notifyPlayerStateChange(event.isFullScreen)
  }

  private fun onCoreInitialized(success: Boolean) {
    if (success) {
      initialized = true
      braneLioPresenterEvents
        .observeOn(schedulerProvider.main())
        .subscribe({ this.onModuleToAdapterEvents(it) }, this::onError).addToComposite(disposables)
    } else {
      // Trace: the first initialize call sets retryCount to 1. On failure, 1 < 3, so it retries
      // and the count becomes 2. After another failure it becomes 3. A third failure gives 3 < 3,
      // which is false, so the error is emitted.
      if (retryCount < 3) {
        startBlCore(coreListener, appContext)
      } else {
        adapterEvents.onError(Throwable("Failed to Initialize the BLCore"))
      }
    }
  }
}
