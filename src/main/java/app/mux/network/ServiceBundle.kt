package app.mux.network

import com.veltavo.mux.network.APIService

/**
 * Keeps the interceptor whose headers sendPost rewrites beside the API service.
 */
class ServiceBundle(val interceptor: HeaderInterceptor, val apiService: APIService)
