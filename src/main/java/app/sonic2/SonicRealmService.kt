package app.sonic2

import app.sonic.client.report.ErrorReporter
import com.veltavo.sonicclient.apis.SonicAPI
import com.veltavo.sonicclient.model.SRealm
import com.github.jasminb.jsonapi.JSONAPIDocument
import okhttp3.Interceptor

/**
 * Sonic client for realms, backed by a lazily created [SonicAPI].
 */
class SonicRealmService(debug: Boolean, baseUrl: String, cachePath: String?) :
        SonicClientBase(SonicClientConfig.getDefaults(), baseUrl, cachePath, debug) {

    override fun getModelClasses(): Array<Class<*>> = realmClasses
    private val realmClasses: Array<Class<*>> = arrayOf(SRealm::class.java)

    override fun getInterceptors() = transformers
    private val transformers: List<Interceptor> = listOf()

    private val errorHandler = ErrorReporter(sonicLog)

    private val sonicApi by lazy {
        apiRetrofit.create(SonicAPI::class.java)
    }

    private fun handleError(e: Throwable) {
        errorHandler.handle(e)
    }

    /**
     * Prefers the first realm marked recommended, then the first realm of any kind. If the list is
     * empty, it returns a new SRealm.
     */
    private fun selectRecommendedRealm(realmDoc: JSONAPIDocument<*>): SRealm =
        (realmDoc.get() as List<SRealm>)
            .let {
                it.firstOrNull { it.recommended }
                    ?: it.firstOrNull()
            }
        ?: SRealm()
}
