package f.a.z.interceptor

import app.sonicclient.SonicClient
import app.sonic.client.device.ClientIdentity
import app.sonic.client.device.SonicFlags
import app.sonic.client.report.RealmHolder
import app.ads.timeline.isNotEmpty
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the disco client id, the disco params, the auth token and the user agent headers to each
 * request.
 */
@Instrumented
class DiscoHeaderInterceptor(
    private val params: SonicClient.Params,
    private val featureConfig: SonicFlags,
    private val tokenHandler: RealmHolder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        //Disco client id
        val getClientInfo =
            if (chain.request().header("X-disco-arkose-token").isNotEmpty()) "-gi1" else ""
        // A non-empty X-disco-arkose-token header on the incoming request adds the "-gi1" suffix
        // to the client id; otherwise the suffix is empty.
        val clientId = ClientIdentity(params, getClientInfo)
        builder.header("x-disco-client", clientId.clientId)

        //Disco params - things that define the client such as realm, territory, etc
        val discoParams = StringBuilder()
        if (params.sonicRealm.isNotBlank()) {
            discoParams.append("realm=" + params.sonicRealm)
        }
        if (params.product.isNotBlank()) {
            discoParams.append(",siteLookupKey=" + params.product)
        }
        if (featureConfig.enabled) {
            discoParams.append(",features=ar")
        }
        if (params.homeTerritoryHint.isNotBlank()) {
            discoParams.append(",hth=" + params.homeTerritoryHint)
        }
        if (params.brandId.isNotBlank()) {
            discoParams.append(",bid=" + params.brandId)
        }
        // Any part after realm starts with a comma, so a blank realm would leave a leading one.
        // For example, ",siteLookupKey=x" becomes "siteLookupKey=x". If every part is skipped, the
        // header is sent as an empty string.
        builder.header("x-disco-params", discoParams.toString().removePrefix(","))

        // Auth token
        tokenHandler.realm.takeIf { it.isNotEmpty() }?.run {
            // The token handler keeps the session token (empty when there is none). Without a
            // token, no Authorization header is set.
            builder.header("Authorization", "Bearer $this")
        }

        //User agent
        if (params.userAgent.isNotBlank()) {
            builder.header("user-agent", params.userAgent)
        }

        return chain.proceed(OkHttp3Instrumentation.build(builder))
    }
}
