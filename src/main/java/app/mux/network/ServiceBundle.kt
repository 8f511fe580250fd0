package app.mux.network

import com.veltavo.mux.network.APIService

/**
 * Keeps the header interceptor beside the API service; sendPost gives each post its own headers.
 */
class ServiceBundle(val interceptor: HeaderInterceptor, val apiService: APIService)
