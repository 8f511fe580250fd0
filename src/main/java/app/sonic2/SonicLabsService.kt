/*
 * Builds a Retrofit LabsAPI client on top of SonicClientBase with the default client config. It
 * registers no model classes and one header interceptor, which is built from the params, a new
 * SonicFlags instance and the RealmHolder.
 */
package app.sonic2

import app.sonic.client.device.SonicFlags
import app.sonic.client.report.RealmHolder
import app.sonicclient.SonicClient
import com.veltavo.sonicclient.apis.LabsAPI
import com.google.gson.Gson
import f.a.z.interceptor.DiscoHeaderInterceptor
import okhttp3.Interceptor

class SonicLabsService (debug: Boolean,
                        domainAuthority: String,
                        private val networkConfig: RealmHolder,
                        private val converterFactory: SonicClient.Params)
    : SonicClientBase(SonicClientConfig.getDefaults(), domainAuthority, null, debug) {

    private val requestInterceptor = SonicFlags()
    /**
     * Empty: no JSON:API model classes are registered for this client.
     */
    override val modelClasses: Array<Class<*>> = arrayOf()

    override val interceptors: List<Interceptor> = listOf(
        DiscoHeaderInterceptor(converterFactory, requestInterceptor, networkConfig)
    )

    private val gson = Gson()

    /**
     * Created on first access from the base class's retrofit; Kotlin's default lazy synchronizes
     * that first creation.
     */
    val service by lazy {
        retrofit.create(LabsAPI::class.java)
    }
}
