/*
 * Builds one Retrofit instance whose calls return RxJava 2 types, decode JSON with Jackson, and
 * send a fixed User-Agent header, over an OkHttp client instrumented for New Relic.
 */
package app.network

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.databind.DeserializationFeature

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

@Instrumented
class ApiClient(baseUrl: String, userAgent: String) {

    /**
     * The interceptor runs for every request sent through this client, so every Retrofit call made
     * with it gets the header.
     */
    private val okHttpClient: OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor { chain -> addUserAgent(userAgent, chain) }
            .build()

    private val mapper =
        jacksonObjectMapper().apply {
            // Unknown JSON fields are skipped rather than failing deserialization, so extra fields
            // from the server don't break response parsing.
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        }

    val retrofit: Retrofit =
        Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .build()

    companion object {
        private fun addUserAgent(userAgent: String, chain: Interceptor.Chain): Response {
            val request = chain.request()

            val requestBuilder = request.newBuilder()
            // header() replaces any User-Agent already on the request instead of adding a second
            // one.
            requestBuilder.header("User-Agent", userAgent)
            // The rebuilt request is built through the New Relic OkHttp3 helper instead of
            // directly from the builder.
            return chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
        }
    }


}
