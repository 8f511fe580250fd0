package app.settings

import app.article.model.PartnerAttributes
import app.links.data.ConfigLoader
import app.luna.LunaInitializer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import o.r.y

class PartnerViewModel(
    private val lunaSDK: LunaInitializer,
    val configUseCase: ConfigLoader
) {
    var isPartnerEnabled = false
    val partnerAttributes = y<List<PartnerAttributes>>()
    var ssoUrl: String = ""
    val partnerLogoVisible = y<Boolean>()
    val partnerNameVisible = y<Boolean>()
    var partnerName: String = ""
    var partnerLogoUrl: String = ""

    init {
        // Runs the subscription on Schedulers.b_4 but delivers results on the main thread, so the
        // consumer can update visibility state.
        lunaSDK.getUserProfileRepository().observePartnerAttributes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.b_4)
            .subscribe(PartnerAttributeConsumer(this), ErrorLogger.instance)
    }

    /**
     * Shows the name and hides the logo whatever partner data has arrived.
     */
    fun showFallback() {
        partnerNameVisible.m(true)
        partnerLogoVisible.m(false)
    }
}
