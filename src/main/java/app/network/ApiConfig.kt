/*
 * Supplies the User-Agent and base URL used to build the API client.
 */
package app.network

interface ApiConfig {
    val userAgent: String
    val baseUrl: String
}
