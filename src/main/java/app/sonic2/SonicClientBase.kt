/*
 * Lazily builds one OkHttpClient and one Retrofit per instance from the constructor values and the
 * model classes and interceptors a subclass supplies. Reading retrofit builds client first, since
 * the builder takes it. The abstract properties are read only inside these lazy blocks, so
 * subclass initializers have run by then. The built client is registered with Espresso so tests
 * wait on its requests.
 */
package app.sonic2

import androidx.test.espresso.IdlingRegistry
import app.sonic.client.api.RxCallAdapterFactory
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS
import com.github.jasminb.jsonapi.DeserializationFeature.ALLOW_UNKNOWN_TYPE_IN_RELATIONSHIP
import com.github.jasminb.jsonapi.ResourceConverter
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.jakewharton.espresso.OkHttp3IdlingResource
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

abstract class SonicClientBase(
  val sonicLog: ErrorLogger,
  val baseUrl: String,
  val cachePath: String?,
  val loggingEnabled: Boolean
) {

  val retrofit: Retrofit by lazy {
    // Retrofit uses the first converter factory that accepts a type, so the JSON:API factory is
    // tried before Gson.
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addCallAdapterFactory(RxCallAdapterFactory(null))
        .addConverterFactory(
            JSONAPIConverterFactory(
                ResourceConverter(
                    ObjectMapper().apply {
                      // Unknown JSON properties are skipped instead of failing deserialization.
                      configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    },
                    *modelClasses
                ).apply {
                  // Included resources and relationships of types not in modelClasses are
                  // tolerated.
                  enableDeserializationOption(ALLOW_UNKNOWN_INCLUSIONS)
                  enableDeserializationOption(ALLOW_UNKNOWN_TYPE_IN_RELATIONSHIP)
                }
            )
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
  }

  val client: OkHttpClient by lazy {
    val builder = OkHttpClient().newBuilder().apply {
      connectTimeout(15, TimeUnit.SECONDS)
      readTimeout(15, TimeUnit.SECONDS)
      writeTimeout(15, TimeUnit.SECONDS)
      if (loggingEnabled) {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
          level = HttpLoggingInterceptor.Level.BODY
        }
        addNetworkInterceptor(loggingInterceptor)
      }
      if (cachePath != null) {
        // 100 * 1024 * 1024 = 104,857,600 bytes; the 100L keeps the math in Long.
        val cacheSize = 100L * 1024 * 1024 // 100 MB
        cache(Cache(File(cachePath), cacheSize))
      }

      // Application interceptors run in list order.
      interceptors.forEach { addInterceptor(it) }
    }
    builder.build().also {
      // Lets Espresso wait for pending requests of this client
      IdlingRegistry.getInstance().register(
          OkHttp3IdlingResource.create(
              "sonic_client_idling_resources",
              it
          )
      )
    }
  }
  abstract val modelClasses: Array<Class<*>>
  abstract val interceptors: List<Interceptor>
}
