/*
 * Holds partner branding and SSO state for the logged-in user. Construction subscribes to the
 * logged-in profile attributes. Each emission goes to PartnerAttributeConsumer, which fills these
 * fields and LiveData, and errors go to ErrorLogger. WebLinkClickListener reads isPartnerEnabled
 * and ssoUrl.
 */
package app.settings

import app.article.model.PartnerAttributes
import app.links.data.ConfigLoader
import app.luna.LunaInitializer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData

class PartnerViewModel(
    private val lunaSDK: LunaInitializer,
    val configUseCase: ConfigLoader
) {
    var isPartnerEnabled = false
    val partnerAttributes = MutableLiveData<List<PartnerAttributes>>()
    var ssoUrl: String = ""
    val partnerLogoVisible = MutableLiveData<Boolean>()
    val partnerNameVisible = MutableLiveData<Boolean>()
    var partnerName: String = ""
    var partnerLogoUrl: String = ""

    init {
        // Runs the subscription on Schedulers.io() but delivers results on the main thread, so the
        // consumer can update visibility state.
        lunaSDK.userProfileRepository.observeLoggedInAttributes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(PartnerAttributeConsumer(this), ErrorLogger.instance)
    }

    /**
     * Forces name-only display whatever the partner data is. It uses setValue, so it must be
     * called on the main thread.
     */
    fun showFallback() {
        partnerNameVisible.setValue(true)
        partnerLogoVisible.setValue(false)
    }
}
