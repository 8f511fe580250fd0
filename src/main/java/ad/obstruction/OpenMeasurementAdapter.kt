/*
 * Lists the measurement calls OmsdkModuleImpl drives. initialize is called once at module
 * construction, startSession on an ad start event, the other calls from individual player events,
 * and release when the module is released.
 */
package ad.obstruction

import ads.vast.common.Duration
import ads.vast.model.AdBreak
import ads.vast.model.LinearAd

interface OpenMeasurementAdapter{

    fun onResumed()
    fun onAdStarted()
    fun onAdBreakStart()

    fun onImpression()
    fun setMuted(muted: Boolean)
    fun onAdExpanded()
    fun setVolume(volume: Float)
    /**
     * Verification entries are nullable; the module passes an empty list when the ad's
     * verifications are null.
     */
    fun startSession(duration: Duration, breakType: AdBreak.BreakType, verifications: List<LinearAd.Verification?>)
    fun onError()
    fun onSkipped()
    fun pause()

    fun onCompleted()
    fun onAdClicked()

    fun initialize()
    fun release()

    fun registerObstructions(obstructions: List<ObstructingView>)
}
