/*
 * Rewrites each outgoing OkHttp request: it sets a Cache-Control value from FORCE_NETWORK, copies
 * every entry of the shared headers map onto the request, strips Authorization, and rebuilds the
 * request through the New Relic OkHttp3 wrapper before passing it down the chain.
 */
package app.mux.network

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.Headers

@Instrumented
class HeaderInterceptor : Interceptor {
    // Headers that are set on every outgoing request
    val headers: MutableMap<String, String> = mutableMapOf()
        get() = field

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        val cacheControl = okhttp3.CacheControl.FORCE_NETWORK.toString()
        if (cacheControl.isEmpty()) {
            requestBuilder.removeHeader("Cache-Control")
        } else requestBuilder.header("Cache-Control", cacheControl)
        headers.keys.forEach {
            requestBuilder.header(it, headers.getValue(it))
        }
        // This runs after the map is applied, so an Authorization entry put in headers is dropped
        // as well.
        requestBuilder.removeHeader("Authorization")
        return chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
    }
}
