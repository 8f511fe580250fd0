package ads.omsdk.player

import ad.obstruction.ObstructingView
import ad.obstruction.ObstructingView.Purpose as ObstructionPurpose
import ad.obstruction.OmidJsProvider
import ad.obstruction.OpenMeasurementAdapter
import ads.vast.common.Duration
import ads.vast.model.AdBreak.BreakType
import ads.vast.model.LinearAd.Verification
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.iab.omid.library.discovery2.Omid
import com.iab.omid.library.discovery2.adsession.AdEvents
import com.iab.omid.library.discovery2.adsession.AdSession
import com.iab.omid.library.discovery2.adsession.AdSessionConfiguration
import com.iab.omid.library.discovery2.adsession.AdSessionContext
import com.iab.omid.library.discovery2.adsession.CreativeType
import com.iab.omid.library.discovery2.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.discovery2.adsession.ImpressionType
import com.iab.omid.library.discovery2.adsession.Owner
import com.iab.omid.library.discovery2.adsession.Partner
import com.iab.omid.library.discovery2.adsession.VerificationScriptResource
import com.iab.omid.library.discovery2.adsession.media.InteractionType
import com.iab.omid.library.discovery2.adsession.media.MediaEvents
import com.iab.omid.library.discovery2.adsession.media.PlayerState
import com.iab.omid.library.discovery2.adsession.media.Position
import com.iab.omid.library.discovery2.adsession.media.VastProperties
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.URL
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
    private val mediaEventsFactory: (AdSession) -> MediaEvents = MediaEventsCreator.instance
) : OpenMeasurementAdapter {
    /**
     * Stays null until the script load in initialize completes. A startSession call before then
     * creates no session.
     */
    private var omSdkScript: String? = null
    private var adSession: AdSession? = null
    private var adEvents: AdEvents? = null
    private var mediaEvents: MediaEvents? = null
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
            .subscribe({ omSdkScript = it }, NoOpErrorConsumer.INSTANCE)
            .addTo(disposables)
    }

    /**
     * Returns without effect before activation, or when the script is missing. Null entries of
     * verifications are left out. Load, start and impression must go in this order, and load and
     * impression each throw on a second send within one session.
     */
    override fun startSession(duration: Duration, breakType: BreakType, verifications: List<Verification?>) {
        if (!Omid.isActive()) return
        omSdkScript?.let { createSession(verifications.filterNotNull(), it) }
        if (adSession != null) {
            recordAdLoad(breakType)
            attachMediaEvents(duration)
            recordImpression()
        }
    }

    // OmsdkModuleImpl calls onAdBreakStart on the first quartile event.
    override fun onAdBreakStart() {
        mediaEvents?.firstQuartile()
    }

    // OmsdkModuleImpl calls onImpression on the midpoint event.
    override fun onImpression() {
        mediaEvents?.midpoint()
    }

    // OmsdkModuleImpl calls onAdClicked on the third quartile event.
    override fun onAdClicked() {
        mediaEvents?.thirdQuartile()
    }

    /**
     * The volume is the player's level, on the same 0..1 scale that getMediaPlayerVolume returns.
     */
    override fun setVolume(volume: Float) {
        mediaEvents?.volumeChange(volume)
    }

    override fun registerObstructions(obstructions: List<ObstructingView>) {
        this.obstructions = obstructions
    }

    override fun onCompleted() {
        mediaEvents?.complete()
        // finishSession also runs when no session exists, and then only clears the fields.
        finishSession()
    }

    // OmsdkModuleImpl calls setMuted with the fullscreen flag of a fullscreen change.
    override fun setMuted(fullscreen: Boolean) {
        mediaEvents?.playerStateChange(if (fullscreen) PlayerState.FULLSCREEN else PlayerState.NORMAL)
    }

    // OmsdkModuleImpl calls onSkipped when an ad plays.
    override fun onSkipped() {
        mediaEvents?.resume()
    }

    // OmsdkModuleImpl calls onAdStarted when an ad buffers.
    override fun onAdStarted() {
        mediaEvents?.bufferStart()
    }

    // OmsdkModuleImpl calls onAdExpanded when an ad has buffered.
    override fun onAdExpanded() {
        mediaEvents?.bufferFinish()
    }

    // OmsdkModuleImpl calls onResumed when the player exits during an ad.
    override fun onResumed() {
        mediaEvents?.skipped()
        finishSession()
    }

    // OmsdkModuleImpl calls onError on the ad click event.
    override fun onError() {
        mediaEvents?.adUserInteraction(InteractionType.CLICK)
    }

    override fun pause() {
        mediaEvents?.pause()
    }

    /**
     * Only stops the script load. Sessions end through onCompleted or onResumed.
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
        val adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
            CreativeType.VIDEO,
            ImpressionType.VIEWABLE,
            Owner.NATIVE,
            Owner.NATIVE,
            false
        )
        // Fixed partner name and version, checked the same way as the per-vendor values.
        val partner = Partner.createPartner("ExamplePartner", "9.2.0")
        val verificationScriptResources = verifications.map {
            VerificationScriptResource.createVerificationScriptResourceWithParameters(
                it.vendorKey,
                URL(it.verificationScript),
                it.verificationParameters
            )
        }
        val adSessionContext = AdSessionContext.createNativeAdSessionContext(
            partner,
            omSdkScript,
            verificationScriptResources,
            null,
            null
        )
        val session = AdSession.createAdSession(adSessionConfiguration, adSessionContext)
        adSession = session
        attachAdEvents(session)
    }

    /**
     * Throws if the session already has ad events or has finished. The view and obstructions are
     * registered before the session is started.
     */
    private fun attachAdEvents(session: AdSession) {
        adEvents = AdEvents.createAdEvents(session)
        mediaEvents = mediaEventsFactory(session)

        // With a null or cleared reference, the session gets no ad view and no obstructions.
        playerViewProvider.getPlayerView()?.get()?.let { view ->
            session.registerAdView(view)
            attachObstructions(session, view)
        }
        session.start()
    }

    /**
     * Every ad is reported as not skippable and autoplaying. Only the position depends on the
     * break type.
     */
    private fun recordAdLoad(type: BreakType) {
        val position = when (type) {
            BreakType.POSTROLL -> Position.POSTROLL
            BreakType.MIDROLL -> Position.MIDROLL
            BreakType.PREROLL -> Position.PREROLL
            BreakType.UNKNOWN -> Position.STANDALONE
        }
        adEvents?.loaded(VastProperties.createVastPropertiesForNonSkippableMedia(true, position))
    }

    private fun attachMediaEvents(duration: Duration) {
        mediaEvents?.start(duration.seconds().toFloat(), getMediaPlayerVolume())
    }

    /**
     * If the session has not started, one start is attempted. When the session still hasn't
     * started after that, no impression is sent and no error is raised.
     */
    private fun recordImpression() {
        adEvents?.impressionOccurred()
    }

    /**
     * Only views that exist in the container and are VISIBLE at session start are added. A view
     * hidden then is never added later. Views already present, compared by identity, are skipped.
     */
    private fun attachObstructions(session: AdSession, containerView: FrameLayout) {
        obstructions?.forEach { (viewId, purpose) ->
            val view = containerView.findViewById<View>(viewId)
            if (view != null && view.visibility == View.VISIBLE) {
                session.addFriendlyObstruction(view, purpose.toFriendlyObstructionPurpose(), null)
            }
        }
    }

    private fun ObstructionPurpose.toFriendlyObstructionPurpose() = when (this) {
        ObstructionPurpose.OTHER -> FriendlyObstructionPurpose.OTHER
        ObstructionPurpose.CLOSE_AD -> FriendlyObstructionPurpose.CLOSE_AD
        ObstructionPurpose.VIDEO_CONTROLS -> FriendlyObstructionPurpose.VIDEO_CONTROLS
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
     * A session already finished is left as is. Afterwards the fields are cleared so later
     * callbacks do nothing.
     */
    fun finishSession() {
        adSession?.removeAllFriendlyObstructions()
        adSession?.finish()
        adSession = null
        mediaEvents = null
    }

    companion object {
        /**
         * The bundled script is read on the io scheduler so the caller's thread is not blocked by
         * file access.
         */
        private fun fallbackToLocalScript(context: Context): Single<String> =
            Single.fromCallable { OmSdkScriptReader.readOmSdkScript(context) }.subscribeOn(Schedulers.io())

        /**
         * Omid.activate does its setup once per process.
         */
        private fun activateOmSdk(context: Context) {
            Omid.activate(context.applicationContext)
        }
    }

}
