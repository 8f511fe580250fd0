/*
 * Declares three getters that return the access token, the refresh token and the user id as
 * strings.
 */
package f.a.n.v.auth

interface TokenProvider {
    fun getAccessToken(): String

    fun getRefreshToken(): String

    fun getUserId(): String
}
