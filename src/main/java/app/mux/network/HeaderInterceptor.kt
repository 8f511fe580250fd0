package app.mux.network

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation

import t.b0
import t.g0
import t.k0
import t.z

@Instrumented
class HeaderInterceptor : b0 {
    // Headers that replace the headers of every outgoing request
    val headers: MutableMap<String, String> = mutableMapOf()
        get() = field

    /**
     * Rebuilds each request with the shared header map and without Authorization.
     */
    override fun a(chain: b0.a): k0 {
        val original = chain.request()
        val requestBuilder = g0.a(original)
        val cacheControl = t.e.n.toString()
        // An empty cache-control value removes the header instead of sending it blank.
        if (cacheControl.isEmpty()) {
            requestBuilder.f("Cache-Control")
        } else requestBuilder.c.g("Cache-Control", cacheControl)
        val builder = z.a()
        headers.keys.forEach {
            builder.a(it, headers.getValue(it))
        }
        requestBuilder.d(builder.d())
        // Removed after the map is applied, so the map cannot add an Authorization header.
        requestBuilder.f("Authorization")
        return chain.a(OkHttp3Instrumentation.build(requestBuilder))
    }
}
