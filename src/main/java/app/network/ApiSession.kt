/*
 * Holds one ApiClient built from the config's base URL and user agent.
 */
package app.network

class ApiSession(val config: ApiConfig){

     val apiClient = ApiClient(baseUrl = config.baseUrl, userAgent = config.userAgent)


}
