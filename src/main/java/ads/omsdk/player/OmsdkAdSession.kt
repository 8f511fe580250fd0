package ads.omsdk.player

import ad.obstruction.ObstructingView
import ad.obstruction.ObstructingView.Purpose as ObstructionPurpose
import ad.obstruction.OmidJsProvider
import ad.obstruction.OpenMeasurementAdapter
import ads.vast.common.Duration
import ads.vast.model.BreakType
import ads.vast.model.Verification
import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.ads.timeline.checkNotEmpty
import app.ads.timeline.checkNotNull
import app.ads.timeline.checkSessionActive
import app.ads.timeline.checkSessionNotFinished
import app.ads.timeline.logError
import app.ads.timeline.validateNativeImpression
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.URL
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.rxkotlin.addTo

/**
 * Forwards player callbacks to an OM SDK ad session, holding at most one session at a time. Every
 * media callback does nothing while mediaEvents is null, that is before a session exists or after
 * it has finished.
 */
class OmsdkAdSession(
    private val context: Context,
    private val playerViewProvider: PlayerViewProvider,
    private val openMeasurementRepository: OmidJsProvider,
    private val useDevUrl: Boolean,
    private val mediaEventsFactory: (f.k.a.a.a.d.b) -> f.k.a.a.a.d.m.b = MediaEventsCreator
) : OpenMeasurementAdapter {
    /**
     * Stays null until the script load in initialize completes. A startSession call before then
     * creates no session.
     */
    private var omSdkScript: String? = null
    private var adSession: f.k.a.a.a.d.b? = null
    private var adEvents: f.k.a.a.a.d.a? = null
    private var mediaEvents: f.k.a.a.a.d.m.b? = null
    /**
     * Read only when a session is created, so obstructions registered later apply from the next
     * session on. finishSession keeps them.
     */
    private var obstructions: List<ObstructingView>? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun initialize() {
        // Activation is posted, so a startSession call on the main thread before this post runs
        // returns early and creates no session.
        Handler(Looper.getMainLooper())
            .post { activateOmSdk(context) }
        val url = if (useDevUrl) "https://dev.om-scripts.example/omsdk-v1.js"
        else "https://prod.om-scripts.example/omsdk-v1.js"
        openMeasurementRepository
            .getOmidJs(url)
            .onErrorResumeNext { _: Throwable -> fallbackToLocalScript(context) }
            // A session started before this completes finds no script yet
            .subscribe({ omSdkScript = it }, ScriptLoadErrorConsumer)
            .addTo(disposables)
    }

    /**
     * Returns without effect before activation, or when verifications or the script are missing.
     * Load, start and impression must go in this order, and load and impression each throw on a
     * second send within one session.
     */
    override fun startSession(duration: Duration, type: BreakType, verifications: List<Verification>?) {
        if (!f.k.a.a.a.a.a.a) return
        verifications?.run { omSdkScript?.let { createSession(this, it) } }
        if (adSession != null) {
            recordAdLoad(type)
            attachMediaEvents(duration)
            recordImpression()
        }
    }

    override fun onFirstQuartile() {
        mediaEvents?.let { events ->
            checkSessionActive(events.a)
            f.k.a.a.a.e.f_2.a_5.a(events.a.e_3.f(), "firstQuartile", null)
        }
    }

    override fun onMidpoint() {
        mediaEvents?.let { events ->
            checkSessionActive(events.a)
            f.k.a.a.a.e.f_2.a_5.a(events.a.e_3.f(), "midpoint", null)
        }
    }

    override fun onThirdQuartile() {
        mediaEvents?.let { events ->
            checkSessionActive(events.a)
            f.k.a.a.a.e.f_2.a_5.a(events.a.e_3.f(), "thirdQuartile", null)
        }
    }

    /**
     * The volume is the player's level, on the same 0..1 scale that getMediaPlayerVolume returns.
     */
    override fun setVolume(volume: Float) {
        mediaEvents?.let { events ->
            events.a(volume)
            checkSessionActive(events.a)
            val data = JSONObject()
            f.k.a.a.a.h.a.g(data, "mediaPlayerVolume", volume)
            f.k.a.a.a.h.a.g(data, "deviceVolume", f.k.a.a.a.e.g.a().a)
            f.k.a.a.a.e.f_2.a_5.a(events.a.e_3.f(), "volumeChange", data)
        }
    }

    override fun registerObstructions(obstructions: List<ObstructingView>) {
        this.obstructions = obstructions
    }

    override fun onCompleted() {
        mediaEvents?.let { events ->
            checkSessionActive(events.a)
            f.k.a.a.a.e.f_2.a_5.a(events.a.e_3.f(), "complete", null)
        }
        // finishSession also runs when no session exists, and then only clears the fields.
        finishSession()
    }

    override fun setFullscreen(fullscreen: Boolean) {
        mediaEvents?.let { events ->
            val playerState = if (fullscreen) f.k.a.a.a.d.m.c.FULLSCREEN
            else f.k.a.a.a.d.m.c.NORMAL
            checkNotNull(playerState, "PlayerState is null")
            checkSessionActive(events.a)
            val data = JSONObject()
            f.k.a.a.a.h.a.g(data, "state", playerState)
            f.k.a.a.a.e.f_2.a_5.a(events.a.e_3.f(), "playerStateChange", data)
        }
    }

    override fun onSkipped() {
        mediaEvents?.let { events ->
            checkSessionActive(events.a)
            f.k.a.a.a.e.f_2.a_5.a(events.a.e_3.f(), "skipped", null)
        }
        finishSession()
    }

    override fun onBufferStart() {
        mediaEvents?.let { events ->
            checkSessionActive(events.a)
            f.k.a.a.a.e.f_2.a_5.a(events.a.e_3.f(), "bufferStart", null)
        }
    }

    override fun onBufferFinish() {
        mediaEvents?.let { events ->
            checkSessionActive(events.a)
            f.k.a.a.a.e.f_2.a_5.a(events.a.e_3.f(), "bufferFinish", null)
        }
    }

    override fun onResumed() {
        mediaEvents?.let { events ->
            checkSessionActive(events.a)
            f.k.a.a.a.e.f_2.a_5.a(events.a.e_3.f(), "resume", null)
        }
    }

    override fun onAdClicked() {
        mediaEvents?.let { events ->
            val interactionType = f.k.a.a.a.d.m.a.CLICK
            checkNotNull(interactionType, "InteractionType is null")
            checkSessionActive(events.a)
            val data = JSONObject()
            f.k.a.a.a.h.a.g(data, "interactionType", interactionType)
            f.k.a.a.a.e.f_2.a_5.a(events.a.e_3.f(), "adUserInteraction", data)
        }
    }

    override fun pause() {
        mediaEvents?.let { events ->
            checkSessionActive(events.a)
            f.k.a.a.a.e.f_2.a_5.a(events.a.e_3.f(), "pause", null)
        }
    }

    /**
     * Only stops the script load. Sessions end through onCompleted or onSkipped.
     */
    override fun release() {
        disposables.dispose()
    }

    /**
     * A verificationScript that is not a valid URL makes URL() throw MalformedURLException. Any
     * failing check has the same effect: the whole session is not created and the exception leaves
     * startSession.
     */
    private fun createSession(
        verifications: List<Verification>,
        omSdkScript: String
    ) {
        val creativeType = f.k.a.a.a.d.f_2.VIDEO
        val impressionType = f.k.a.a.a.d.h.VIEWABLE
        val owner = f.k.a.a.a.d.i.NATIVE
        checkNotNull(creativeType, "CreativeType is null")
        checkNotNull(impressionType, "ImpressionType is null")
        checkNotNull(owner, "Impression owner is null")
        val adSessionConfiguration = f.k.a.a.a.d.c(
            creativeType,
            impressionType,
            owner,
            owner,
            false
        )
        // Fixed partner name and version, checked the same way as the per-vendor values.
        checkNotEmpty("ExamplePartner", "Name is null or empty")
        checkNotEmpty("9.2.0", "Version is null or empty")
        val partner = f.k.a.a.a.d.j("ExamplePartner", "9.2.0")
        val verificationScriptResources = verifications.map {
            val vendorKey = it.vendorKey
            val resourceUrl = URL(it.verificationScript)
            val verificationParameters = it.verificationParameters
            checkNotEmpty(vendorKey, "VendorKey is null or empty")
            checkNotNull(resourceUrl, "ResourceURL is null")
            checkNotEmpty(verificationParameters, "VerificationParameters is null or empty")
            f.k.a.a.a.d.k(vendorKey, resourceUrl, verificationParameters)
        }
        checkNotNull(partner, "Partner is null")
        checkNotNull(omSdkScript, "OM SDK JS script content is null")
        checkNotNull(verificationScriptResources, "VerificationScriptResources is null")
        val adSessionContext = f.k.a.a.a.d.d(
            partner,
            null,
            omSdkScript,
            verificationScriptResources,
            null,
            null,
            f.k.a.a.a.d.e.NATIVE
        )
        if (!f.k.a.a.a.a.a.a) {
            throw IllegalStateException("Method called before OM SDK activation")
        }
        checkNotNull(adSessionConfiguration, "AdSessionConfiguration is null")
        checkNotNull(adSessionContext, "AdSessionContext is null")
        val session = f.k.a.a.a.d.l(
            adSessionConfiguration,
            adSessionContext
        )
        adSession = session
        attachAdEvents(session)
    }

    /**
     * Throws if the session already has ad events or has finished. The view and obstructions are
     * registered before session.a() is called.
     */
    private fun attachAdEvents(session: f.k.a.a.a.d.l) {
        checkNotNull(session, "AdSession is null")
        if (session.e_3.b != null) {
            throw IllegalStateException("AdEvents already exists for AdSession")
        }
        if (session.g_2) {
            throw IllegalStateException("AdSession is finished")
        }
        val events = f.k.a.a.a.d.a(session)
        session.e_3.b = events
        adEvents = events
        mediaEvents = mediaEventsFactory(session)

        // With a null or cleared reference, the session gets no ad view and no obstructions.
        playerViewProvider.getPlayerView()?.get()?.let { view ->
            registerAdViewSession(session, view)
            attachObstructions(session, view)
        }
        session.a()
    }

    /**
     * Every ad is reported as not skippable and autoplaying. Only the position depends on the
     * break type.
     */
    private fun recordAdLoad(type: BreakType) {
        val position = when (type) {
            BreakType.POST -> f.k.a.a.a.d.m.d.POSTROLL
            BreakType.MID -> f.k.a.a.a.d.m.d.MIDROLL
            BreakType.PRE -> f.k.a.a.a.d.m.d.PREROLL
            BreakType.STANDALONE -> f.k.a.a.a.d.m.d.STANDALONE
        }
        checkNotNull(position, "Position is null")
        adEvents?.let { events ->
            checkSessionActive(events.a)
            checkSessionNotFinished(events.a)
            val session = events.a
            val vastProperties = JSONObject()
            try {
                vastProperties.put("skippable", false)
                vastProperties.put("autoPlay", true)
                vastProperties.put("position", position)
            } catch (e: JSONException) {
                logError("VastProperties: JSON error", e)
            }
            if (session.j) {
                throw IllegalStateException("Loaded event can only be sent once")
            }
            f.k.a.a.a.e.f_2.a_5.b(session.e_3.f(), "publishLoadedEvent", vastProperties)
            session.j = true
        }
    }

    private fun attachMediaEvents(duration: Duration) {
        mediaEvents?.let { events ->
            val mediaDuration = duration.seconds().toFloat()
            val mediaPlayerVolume = getMediaPlayerVolume()
            if (mediaDuration <= 0f) {
                throw IllegalArgumentException("Invalid Media duration")
            }
            events.a(mediaPlayerVolume)
            checkSessionActive(events.a)
            val data = JSONObject()
            f.k.a.a.a.h.a.g(data, "duration", mediaDuration)
            f.k.a.a.a.h.a.g(data, "mediaPlayerVolume", mediaPlayerVolume)
            f.k.a.a.a.h.a.g(data, "deviceVolume", f.k.a.a.a.e.g.a().a)
            f.k.a.a.a.e.f_2.a_5.a(events.a.e_3.f(), "start", data)
        }
    }

    /**
     * If the session has not started, one start is attempted. When the session still hasn't
     * started after that, no impression is sent and no error is raised.
     */
    private fun recordImpression() {
        adEvents?.let { events ->
            validateNativeImpression(events.a)
            checkSessionNotFinished(events.a)
            if (!events.a.c()) {
                try {
                    events.a.a()
                } catch (e: Exception) {
                    // A session that fails to start sends no impression
                }
            }
            if (events.a.c()) {
                val session = events.a
                if (session.i) {
                    throw IllegalStateException("Impression event can only be sent once")
                }
                f.k.a.a.a.e.f_2.a_5.b(session.e_3.f(), "publishImpressionEvent")
                session.i = true
            }
        }
    }

    /**
     * A finished session, or one already bound to this view, is left as is. Otherwise the view is
     * bound, the state is reset to idle with a fresh timestamp, and any other session bound to the
     * same view releases it, so one view belongs to one session.
     */
    private fun registerAdViewSession(session: f.k.a.a.a.d.l, adView: FrameLayout) {
        if (!session.g_2) {
            checkNotNull(adView, "AdView is null")
            if (session.b() !== adView) {
                session.d = f.k.a.a.a.i.a(adView)
                val statePublisher = session.e_3
                statePublisher.e = System.nanoTime()
                statePublisher.d_4 = f.k.a.a.a.j.a.a_2.AD_STATE_IDLE
                val sessions = f.k.a.a.a.e.a.c.a()
                if (sessions != null && !sessions.isEmpty()) {
                    for (other in sessions) {
                        if (other !== session && other.b() === adView) {
                            other.d.clear()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only views that exist in the container and are VISIBLE at session start are added. A view
     * hidden then is never added later. Views already present, compared by identity, are skipped.
     */
    private fun attachObstructions(session: f.k.a.a.a.d.l, containerView: FrameLayout) {
        obstructions?.forEach { (viewId, purpose) ->
            val view = containerView.findViewById<View>(viewId)
            if (view != null && view.visibility == View.VISIBLE) {
                val friendlyPurpose = purpose.toFriendlyObstructionPurpose()
                if (!session.g_2 && session.c.none { it.a.get() === view }) {
                    session.c.add(f.k.a.a.a.e.c(view, friendlyPurpose, null))
                }
            }
        }
    }

    private fun ObstructionPurpose.toFriendlyObstructionPurpose() = when (this) {
        ObstructionPurpose.OTHER -> f.k.a.a.a.d.g.OTHER
        ObstructionPurpose.CLOSE_AD -> f.k.a.a.a.d.g.CLOSE_AD
        ObstructionPurpose.VIDEO_CONTROLS -> f.k.a.a.a.d.g.VIDEO_CONTROLS
    }

    /**
     * Ratio of the music stream level to its maximum, e.g. level 7 of 15 gives about 0.467.
     */
    private fun getMediaPlayerVolume(): Float {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        return currentVolume / maxVolume.toFloat()
    }

    /**
     * Does its work at most once per session, because the g_2 check skips a session already marked
     * finished. Afterwards the fields are cleared so later callbacks do nothing.
     */
    fun finishSession() {
        (adSession as f.k.a.a.a.d.l?)?.let { session ->
            if (!session.g_2) {
                session.c.clear()
            }
        }
        (adSession as f.k.a.a.a.d.l?)?.let { session ->
            if (!session.g_2) {
                session.d.clear()
                if (!session.g_2) {
                    session.c.clear()
                }
                session.g_2 = true
                f.k.a.a.a.e.f_2.a_5.b(session.e_3.f(), "finishSession")
                val sessionRegistry = f.k.a.a.a.e.a.c
                val wasActive = sessionRegistry.c()
                sessionRegistry.a.remove(session)
                sessionRegistry.b.remove(session)
                // The last active session stops the SDK's shared observers
                if (wasActive && !sessionRegistry.c()) {
                    val volumeTracker = f.k.a.a.a.e.g.a()
                    val sessionProcessor = f.k.a.a.a.k.b.g
                    val processingHandler = f.k.a.a.a.k.b.i
                    if (processingHandler != null) {
                        processingHandler.removeCallbacks(f.k.a.a.a.k.b.k)
                        f.k.a.a.a.k.b.i = null
                    }
                    sessionProcessor.a_5.clear()
                    f.k.a.a.a.k.b.h.post(f.k.a.a.a.k.a(sessionProcessor))
                    val lifecycleCallbacks = f.k.a.a.a.e.b.j
                    lifecycleCallbacks.c = false
                    lifecycleCallbacks.e = false
                    lifecycleCallbacks.i = null
                    val volumeObserver = volumeTracker.d
                    volumeObserver.a_5.contentResolver.unregisterContentObserver(volumeObserver)
                }
                session.e_3.e()
                session.e_3 = null
            }
        }
        adSession = null
        mediaEvents = null
    }

    companion object {
        /**
         * The bundled script is read on the io scheduler so the caller's thread is not blocked by
         * file access.
         */
        private fun fallbackToLocalScript(context: Context): Single<String> =
            Single.fromCallable { JsLoader.readOmSdkScript(context) }.subscribeOn(Schedulers.io())

        /**
         * The flag makes this run once per process. Lifecycle callbacks are registered only when
         * the application context is an Application.
         */
        private fun activateOmSdk(context: Context) {
            val omidSdk = f.k.a.a.a.a.a
            val applicationContext = context.applicationContext
            checkNotNull(applicationContext, "Application Context cannot be null")
            if (!omidSdk.a) {
                omidSdk.a = true
                val volumeTracker = f.k.a.a.a.e.g.a()
                val volumeReader = f.k.a.a.a.b.a()
                volumeTracker.d = f.k.a.a.a.b.d(Handler(), applicationContext, volumeReader, volumeTracker)
                val lifecycleCallbacks = f.k.a.a.a.e.b.j
                if (applicationContext is Application) {
                    applicationContext.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                }
                f.k.a.a.a.h.a.c(applicationContext)
                f.k.a.a.a.e.d.b.a = applicationContext.applicationContext
            }
        }
    }

}
