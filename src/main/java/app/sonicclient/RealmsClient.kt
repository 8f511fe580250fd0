package app.sonicclient

import app.sonic2.SonicClientBase
import app.sonic2.SonicClientConfig
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.veltavo.sonicclient.apis.SonicAPI
import com.veltavo.sonicclient.model.SRealm
import io.reactivex.Single
import okhttp3.Interceptor

/**
 * Client of the realm service: tells which realms (content API hosts) this client may use. It
 * sends no session headers, and reads only [SRealm] resources.
 */
class RealmsClient(debug: Boolean, baseUrl: String, cachePath: String?) :
        SonicClientBase(SonicClientConfig.getDefaults(), baseUrl, cachePath, debug) {

    override val modelClasses: Array<Class<*>> = arrayOf(SRealm::class.java)

    override val interceptors: List<Interceptor> = listOf()

    private val sonicApi by lazy {
        retrofit.create(SonicAPI::class.java)
    }

    /**
     * The realm to use: the first one marked recommended, else the first one; a new SRealm when
     * the list is empty.
     */
    fun getRecommendedRealm(): Single<SRealm> =
        sonicApi.getRealms()
            .doOnError { sonicLog.logError("realms", "Realm lookup failed", it) }
            .map(::selectRecommendedRealm)

    private fun selectRecommendedRealm(realmDoc: JSONAPIDocument<List<SRealm>>): SRealm =
        realmDoc.get().orEmpty()
            .let { realms ->
                realms.firstOrNull { it.recommended } ?: realms.firstOrNull()
            }
            ?: SRealm()
}
