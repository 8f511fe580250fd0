/*
 * Declares one Koin module that wires networking, logging, overlay info and connectivity. HTTP
 * calls go through a Retrofit service with an RxJava2 call adapter, backed by an OkHttp client
 * that adds a header interceptor and then a body-logging interceptor. Factories build a new
 * instance on each lookup, and singles share one instance. Qualifiers separate the logging
 * interceptor and the SDK level from other bindings of the same type.
 */
package app.di.koin2

import app.mux.logging.DebugLogger
import app.mux.network.HeaderInterceptor
import app.mux.network.ServiceBundle
import app.mux.network.StatsPoster
import app.player.mux.overlay.DefaultOverlayInfoProvider
import app.player.overlay.api.OverlayInfoProvider
import f.a.b0.network.ConnectivityHolder
import f.a.b0.network.ConnectivityProvider
import com.veltavo.mux.network.APIService
import com.veltavo.utils.connectivity.DefaultConnectivityProvider
import com.veltavo.utils.connectivity.LegacyConnectivityProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

object KoinModules {

    val LOGGER_QUALIFIER = StringQualifier("loggerInterceptor")
    val SDK_VERSION_QUALIFIER = StringQualifier("android_sdk_version")

    val APP_MODULE = module {

        factory { HeaderInterceptor() }

        factory {
            ServiceBundle(
                get(),
                get()
            )
        }

        single<HttpLoggingInterceptor.Logger> {
            DebugLogger
        }

        // The qualifier lets the client ask for this interceptor by name, and BODY level logs full
        // request and response bodies.
        single<Interceptor>(LOGGER_QUALIFIER) {
            HttpLoggingInterceptor(get())
                .apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
        }

        factory {
            StatsPoster(
                get(),
                get(),
                get()
            )
        }

        factory { StatsPoster.UriFactory() }

        factory { StatsPoster.RequestBodyFactory() }

        // Each lookup builds a new client with 15-second connect, read and write timeouts.
        // Interceptors run in the order they are added, so headers are set before logging sees the
        // request.
        factory {
            OkHttpClient()
                .newBuilder()
                .run {
                    connectTimeout(15, TimeUnit.SECONDS)
                    readTimeout(15, TimeUnit.SECONDS)
                    writeTimeout(15, TimeUnit.SECONDS)
                    addInterceptor(get<HeaderInterceptor>())
                    addInterceptor(get<HttpLoggingInterceptor>(LOGGER_QUALIFIER))
                    build()
                }
        }

        // Each lookup builds a new Retrofit service on a fresh client from the factory above.
        factory {
            Retrofit.Builder()
                .baseUrl("https://api.mux.com")
                .client(get())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService::class.java)
        }

        single<OverlayInfoProvider> {
            DefaultOverlayInfoProvider(androidContext())
        }

        factory { ConnectivityHolder(androidContext()) }

        // Bound under a qualifier so the provider choice below reads the SDK level through the
        // container.
        factory(SDK_VERSION_QUALIFIER) { android.os.Build.VERSION.SDK_INT }

        // Picks the connectivity provider implementation by Android SDK level
        factory<ConnectivityProvider> {
            // SDK 24 or higher yields DefaultConnectivityProvider, and SDK 23 or lower yields
            // LegacyConnectivityProvider.
            if (get<Int>(SDK_VERSION_QUALIFIER) >= android.os.Build.VERSION_CODES.N) {
                DefaultConnectivityProvider(get())
            } else {
                LegacyConnectivityProvider(get())
            }
        }
    }
}
